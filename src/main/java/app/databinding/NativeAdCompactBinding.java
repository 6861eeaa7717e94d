package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Compact native ad layout. It has no body text, and its button is an AppCompatButton, unlike the
 * MaterialButton in the larger ad bindings.
 */
public final class NativeAdCompactBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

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

}
