package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Large native ad layout. The root is the NativeAdView itself, so every asset view registered with
 * it must be a descendant of rootView.
 */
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
   * Only this large variant carries a MediaView. The small and compact ad bindings have none.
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

}
