/*
 * Binds the native_ad_large layout: a NativeAdView root with headline and body texts, a
 * MaterialButton call to action, an icon image and a MediaView. inflate builds the layout and
 * passes its root to bind. bind resolves five ids in a fixed order and builds the binding only
 * when all are present. It has the same four child views as the small ad layout, plus the
 * MediaView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class NativeAdLargeBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final MaterialButton callToActionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The MediaView is the extra view over NativeAdSmallBinding; this binding only finds it and does
   * not configure it.
   */
  @NonNull
  public final MediaView mediaView;

  public NativeAdLargeBinding(@NonNull NativeAdView rootView, @NonNull TextView headlineText,
      @NonNull MaterialButton callToActionButton, @NonNull TextView bodyText,
      @NonNull AppCompatImageView iconImage, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.headlineText = headlineText;
    this.callToActionButton = callToActionButton;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the NativeAdView root rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.native_ad_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLargeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Lookups run headline_text, call_to_action_button, body_text, icon_image, media_view, and
      // the first missing id is the one named. A layout lacking only media_view passes the first
      // four checks before failing.
      id = com.dranovel.docscanner.R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.call_to_action_button;
      MaterialButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }
      // The NativeAdView cast runs only after all five views are found, so a root of another type
      // surfaces as ClassCastException.
      return new NativeAdLargeBinding((NativeAdView) rootView, headlineText, callToActionButton, bodyText, iconImage, mediaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
