/*
 * Binds the item_carousel layout, whose FrameLayout root holds a carousel, a delayed progress bar
 * and a second frame. bind looks up three children by id. It reuses the root itself for
 * contentContainer without any lookup, then builds the binding. The first absent id is reported
 * through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dranovel.docscanner.ui.epoxy.CustomCarousel;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

public final class CarouselBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout footerContainer;

@NonNull public final CustomCarousel carousel;

/**
 * Refers to the same object as rootView, because bind passes the root for it. Changes made through
 * either field act on one view.
 */
@NonNull public final FrameLayout contentContainer;

@NonNull public final DelayedProgressBar progressBar;

@NonNull public final FrameLayout rootView;

 /**
  * Parameter order is carousel, contentContainer, progressBar, footerContainer, which differs from
  * the field declaration order.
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

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is the FrameLayout root; the parent, if any,
    // only sets its layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_carousel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.carousel;
      CustomCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }
      // No lookup happens for this field. The root is cast and reused, so it can never be reported
      // missing. A root that is not a FrameLayout throws ClassCastException here, before
      // progress_bar is searched.
      FrameLayout contentContainer = (FrameLayout) rootView;
      id = com.dranovel.docscanner.R.id.progress_bar;
      DelayedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // footerContainer is filled from the progress_container id, not from an id matching its own
      // name. Renaming either side must keep the two paired.
      id = com.dranovel.docscanner.R.id.progress_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }
      // Reached only after carousel, progress_bar and progress_container were all found.
      return new CarouselBinding((FrameLayout) rootView, carousel, contentContainer, progressBar, footerContainer);
    }
    // Example: if only progress_container is missing, id was last set to R.id.progress_container,
    // so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
