package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Small native ad layout. It has the same headline, body, icon and button fields as the large one
 * but no media view. The root is the NativeAdView.
 */
public final class NativeAdSmallBinding implements ViewBinding {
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

  public NativeAdSmallBinding(@NonNull NativeAdView rootView, @NonNull TextView headlineText,
      @NonNull MaterialButton callToActionButton, @NonNull TextView bodyText,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.headlineText = headlineText;
    this.callToActionButton = callToActionButton;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
