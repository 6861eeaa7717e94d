/*
 * Describes one full-width carousel row to the Epoxy RecyclerView framework. It creates a
 * CustomCarousel in code and pushes onto it the list of child models plus the padding, fixed-size
 * and visible-count settings, then calls clear on unbind. The BitSet records which property groups
 * were set: addTo requires the models bit, and both bind paths read the bits to choose which
 * padding and count setter to call. The one-argument bind pushes everything through
 * bindAllProperties, while the bind that receives a previous model of this class calls a setter
 * only where the value or its bit changed.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranovel.docscanner.ui.epoxy.CustomCarousel;

import java.util.BitSet;
import java.util.List;

/**
 * This is a model for a RecyclerView row that contains a horizontal list of other models.
 */
public final class CustomCarouselModel extends EpoxyModel implements GeneratedModel<CustomCarousel> {
   /**
    * Bit indexes read in this class: 0 models, 1 padding object, 3 visible count, 4 initial
    * prefetch count, 5 padding resource, 6 padding in dp; bit 2 is never read here.
    */
   public final BitSet assigned = new BitSet(7);
   @NonNull
   public List<? extends EpoxyModel<?>> models;

   @Nullable
   public Carousel.Padding padding = null;

   public boolean hasFixedSize = false;

   public float numViewsToShowOnScreen = 0.0F;

   /**
    * -1 is what setPaddingDp receives when no padding bit is set, both in bindAllProperties and
    * when a rebind drops a padding the previous model had set.
    */
   public int paddingDp = -1;

   @Override
   public final void handlePostBind(@NonNull CustomCarousel customCarousel, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, @NonNull CustomCarousel customCarousel, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(@NonNull EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
      // The check runs after the model has already been handed to the controller, so a missing
      // models bit throws IllegalStateException from addTo itself.
      if (!assigned.get(0)) {
         throw new IllegalStateException("A value is required for setModels");
      }
   }

   @Override
   public final void bind(Object object) {
      bindAllProperties((CustomCarousel) object);
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof CustomCarouselModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      CustomCarouselModel that = (CustomCarouselModel) o;
      if (models != null ? !models.equals(that.models) : that.models != null) {
         return false;
      }
      if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
         return false;
      }
      if (hasFixedSize != that.hasFixedSize) {
         return false;
      }
      // Float.compare counts two NaN values as equal and -0.0 as different from 0.0, unlike the ==
      // operator.
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
         return false;
      }
      return paddingDp == that.paddingDp;
   }

   @Override
   protected final int getViewType() {
     return 0;
   }

   @Override
   public final void bind(@NonNull Object object, @NonNull EpoxyModel previousModel) {
      CustomCarousel customCarousel = (CustomCarousel) object;
      // A previous model of another class gives nothing to diff against, so every property is
      // pushed.
      if (!(previousModel instanceof CustomCarouselModel)) {
         bindAllProperties(customCarousel);
      } else {
        CustomCarouselModel that = (CustomCarouselModel) previousModel;
        // Padding groups are exclusive, with bit 1 winning over 5 and 5 over 6. When this model
        // has none of them, setPaddingDp is called only if the previous model had one. For
        // example, a padding object before and nothing now resets the view to the default -1. If
        // neither model set any group, the view is left alone.
        if (assigned.get(1)) {
          if (that.assigned.get(1)) {
            if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
             customCarousel.setPadding(padding);
            }
          } else {
           customCarousel.setPadding(padding);
         }
        } else if (!assigned.get(5)) {
          // a padding resource is always 0, so it never needs rebinding
          if (assigned.get(6)) {
            if (paddingDp != that.paddingDp) {
             customCarousel.setPaddingDp(paddingDp);
           }
          } else if (that.assigned.get(1) || that.assigned.get(5) || that.assigned.get(6)) {
           customCarousel.setPaddingDp(paddingDp);
         }
       }
       // hasFixedSize has no bit, so its false default is compared directly.
       if (hasFixedSize != that.hasFixedSize) {
         customCarousel.setHasFixedSize(hasFixedSize);
       }
        // Count group: a set count is pushed only if it differs. With neither bit 3 nor bit 4 set,
        // the default 0.0 is pushed only when the previous model had set one of them. With only
        // bit 4 set, nothing is called.
        if (assigned.get(3)) {
          if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
           customCarousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
         }
        } else if (!assigned.get(4) && (that.assigned.get(3) || that.assigned.get(4))) {
         customCarousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
       }
       // Child lists are compared with List.equals, so a list holding equal models in the same
       // order skips setModels.
       if (models != null ? !models.equals(that.models) : that.models != null) {
         customCarousel.setModels(models);
       }
      }
   }

   public final void bindAllProperties(CustomCarousel customCarousel) {
      // Same precedence as the diff path. The last two branches both fall back to paddingDp, which
      // holds -1 by default.
      if (assigned.get(1)) {
        customCarousel.setPadding(padding);
      } else if (assigned.get(5)) {
        customCarousel.setPaddingRes(0);
      } else if (assigned.get(6)) {
       customCarousel.setPaddingDp(paddingDp);
     } else {
       customCarousel.setPaddingDp(paddingDp);
     }
     customCarousel.setHasFixedSize(hasFixedSize);
      // Bit 4 wins only when bit 3 is clear, and then the prefetch count is set to 0 instead of
      // the visible count.
      if (assigned.get(3)) {
       customCarousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      } else if (assigned.get(4)) {
       customCarousel.setInitialPrefetchItemCount(0);
      } else {
       customCarousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
     }
     customCarousel.setModels(models);
   }

   @Override
   public final void unbind(@NonNull Object object) {
      CustomCarousel customCarousel = (CustomCarousel) object;
      // Only clear is called; padding, size and count settings stay on the view until a later bind
      // sets them.
      customCarousel.clear();
   }

   @NonNull
   @Override
   public final View buildView(@NonNull ViewGroup parent) {
     Context context = parent.getContext();
     CustomCarousel view = new CustomCarousel(context);
     // Fills the parent's width and wraps its content in height.
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
     return view;
   }

   @Override
   protected final int getDefaultLayout() {
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
     // Takes every span, so in a grid of 3 spans the carousel occupies the whole row.
     return totalSpanCount;
   }

   @Override
   public final boolean shouldSaveViewState() {
     // Asks the adapter to save and restore this view's state, such as scroll position, across
     // recycling.
     return true;
   }

   @Override
   public final EpoxyModel id(long id) {
     super.id(id);
     return this;
   }

   @Override
   public final String toString() {
      return "CustomCarouselModel_{"
          + "models_List=" + models
          + ", padding_Padding=" + padding
          + ", hasFixedSize_Boolean=" + hasFixedSize
          + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
          + ", initialPrefetchItemCount_Int=" + 0
          + ", paddingRes_Int=" + 0
          + ", paddingDp_Int=" + paddingDp
          + "}" + super.toString();
   }

   @Override
   public final int hashCode() {
     // The base hash is scaled by 31^4 = 923521, so a base hash of 1 becomes 923521 before models
     // are folded in; int overflow simply wraps.
     int result = super.hashCode();
     // four always-empty slots precede the properties
     result = 31 * 31 * 31 * 31 * result;
     result = 31 * result + (models != null ? models.hashCode() : 0);
      result = 31 * result + (padding != null ? padding.hashCode() : 0);
      result = 31 * result + (hasFixedSize ? 1 : 0);
     // Both +0.0f and -0.0f hash to 0 here even though equals treats them as different, which is
     // allowed because unequal objects may share a hash.
     result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
     // These constant slots sit where toString places the prefetch count and padding resource,
     // both printed as 0.
     result = 31 * result + 0;
     result = 31 * result + 0;
     result = 31 * result + paddingDp;
     return result;
   }
  }
