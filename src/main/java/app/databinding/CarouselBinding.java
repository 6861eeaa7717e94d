package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dranovel.docscanner.ui.epoxy.CustomCarousel;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

public final class CarouselBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout footerContainer;

@NonNull public final CustomCarousel carousel;

@NonNull public final FrameLayout contentContainer;

@NonNull public final DelayedProgressBar progressBar;

@NonNull public final FrameLayout rootView;

 /**
  * contentContainer and footerContainer are both FrameLayout and not adjacent. Passing one for the
  * other still compiles, as does passing either in rootView's place.
  */
 public CarouselBinding(@NonNull FrameLayout rootView, @NonNull CustomCarousel carousel,
     @NonNull FrameLayout contentContainer, @NonNull DelayedProgressBar progressBar,
     @NonNull FrameLayout footerContainer) {
   this.rootView = rootView;
   this.carousel = carousel;
   this.contentContainer = contentContainer;
   this.progressBar = progressBar;
   this.footerContainer = footerContainer;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
