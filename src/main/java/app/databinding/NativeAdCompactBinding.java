/*
 * Binds the native_ad_compact layout. Its root is a Google Mobile Ads NativeAdView, holding a
 * call-to-action AppCompatButton, a headline text and an icon image. inflate builds the layout and
 * delegates to bind, which finds call_to_action_button, headline_text and icon_image in that order
 * and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdCompactBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  /**
   * Typed AppCompatButton here, while the small and large ad layouts use MaterialButton under the
   * same call_to_action_button id. Code shared across the three must treat the button as
   * AppCompatButton, which MaterialButton extends.
   */
  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final AppCompatImageView iconImage;

  public NativeAdCompactBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatButton callToActionButton, @NonNull TextView headlineText,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.callToActionButton = callToActionButton;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned root is the NativeAdView that bind casts; with true
    // the inflater would return the parent instead.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.native_ad_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCompactBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // If both call_to_action_button and icon_image are missing, the message names
      // call_to_action_button, the first lookup.
      id = com.dranovel.docscanner.R.id.call_to_action_button;
      AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      // Reached only after all three lookups succeed; a root that is not a NativeAdView throws
      // ClassCastException.
      return new NativeAdCompactBinding((NativeAdView) rootView, callToActionButton, headlineText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
