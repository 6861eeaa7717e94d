/*
 * Epoxy model that places a NativeAdItemView, built in code, in a list. It passes the view an ad
 * slot plus three optional callbacks: impression, ad click and fallback ad click. Unlike the title
 * and document models, it has no required field, so addTo adds it without a check. The diffing
 * bind writes the slot when it differs by equals, and writes each callback only when it moves
 * between null and non-null, matching equals and hashCode. unbind detaches everything and, when
 * the container holder still has a binding, tears down the native ad view.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;

import advertising.NativeAdSlot;
import app.ads.admob.AdMobContainerHolder;
import app.documentsui.ActionProvider;
import app.homescreen.FeatureConfigSupplier;
import app.homescreen.FeatureFlagSupplier;

public final class NativeAdModel extends EpoxyModel<NativeAdItemView> implements GeneratedModel<NativeAdItemView> {
   @Nullable
   public NativeAdSlot adSlot = null;
   @Nullable
   public FeatureConfigSupplier onAdImpression = null;
   @Nullable
   public FeatureFlagSupplier onAdClick = null;
   @Nullable
   public ActionProvider onFallbackAdClick = null;

   @Override
   public final void handlePostBind(NativeAdItemView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, NativeAdItemView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // No required attributes exist, so nothing is validated after adding.
      this.addWithDebugValidation(controller);
   }

   @Override
   public final void bind(NativeAdItemView object) {
      NativeAdItemView view = (NativeAdItemView)object;
      // Full bind that pushes all four fields, nulls included, so the view keeps nothing from an
      // earlier item.
      view.setOnFallbackAdClick(this.onFallbackAdClick);
      view.setOnAdImpression(this.onAdImpression);
      view.setAdSlot(this.adSlot);
      view.setOnAdClick(this.onAdClick);
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof NativeAdModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         NativeAdModel other = (NativeAdModel)object;
         // Two null slots count as equal; a null slot and a non-null slot do not.
         NativeAdSlot slot = this.adSlot;
         if (slot != null) {
            if (!slot.equals(other.adSlot)) {
               return false;
            }
         } else if (other.adSlot != null) {
            return false;
         }

         // isNull is reused, first for the impression callback and then for the click callback.
         boolean isNull;
         if (this.onAdImpression == null) {
            isNull = true;
         } else {
            isNull = false;
         }

         if (isNull != (other.onAdImpression == null)) {
            return false;
         } else {
            if (this.onAdClick == null) {
               isNull = true;
            } else {
               isNull = false;
            }

            if (isNull != (other.onAdClick == null)) {
               return false;
            } else {
               boolean fallbackIsNull;
               if (this.onFallbackAdClick == null) {
                  fallbackIsNull = true;
               } else {
                  fallbackIsNull = false;
               }

               if (fallbackIsNull == (other.onFallbackAdClick == null)) {
                  return true;
               } else {
                  return false;
               }
            }
         }
      }
   }

   @Override
   public final void bind(NativeAdItemView object, EpoxyModel<?> previousModel) {
      NativeAdItemView view = (NativeAdItemView)object;
      // A previous model of another type gets the same full bind as bind(NativeAdItemView).
      if (!(previousModel instanceof NativeAdModel)) {
         view.setOnFallbackAdClick(this.onFallbackAdClick);
         view.setOnAdImpression(this.onAdImpression);
         view.setAdSlot(this.adSlot);
         view.setOnAdClick(this.onAdClick);
      } else {
         NativeAdModel previous = (NativeAdModel)previousModel;
         boolean isNull;
         if (this.onFallbackAdClick == null) {
            isNull = true;
         } else {
            isNull = false;
         }

         // Re-sent only on a change between null and non-null, so a new non-null fallback callback
         // does not replace an old non-null one on the view.
         if (isNull != (previous.onFallbackAdClick == null)) {
            view.setOnFallbackAdClick(this.onFallbackAdClick);
         }

         if (this.onAdImpression == null) {
            isNull = true;
         } else {
            isNull = false;
         }

         if (isNull != (previous.onAdImpression == null)) {
            view.setOnAdImpression(this.onAdImpression);
         }

         NativeAdSlot slot = this.adSlot;
         // A null slot that replaces a non-null one is still pushed, which clears the view's slot.
         if (slot != null) {
            if (!slot.equals(previous.adSlot)) {
               view.setAdSlot(this.adSlot);
            }
         } else if (previous.adSlot != null) {
            view.setAdSlot(this.adSlot);
         }

         boolean clickIsNull;
         if (this.onAdClick == null) {
            clickIsNull = true;
         } else {
            clickIsNull = false;
         }

         if (clickIsNull != (previous.onAdClick == null)) {
            view.setOnAdClick(this.onAdClick);
         }
      }

   }

   @Override
   public final View buildView(ViewGroup parent) {
      NativeAdItemView view = new NativeAdItemView(parent.getContext());
      // Full width (-1) and a height that wraps the content (-2).
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      NativeAdSlot slot = this.adSlot;
      int fallbackBit = 0;
      int slotHash;
      if (slot != null) {
         slotHash = slot.hashCode();
      } else {
         slotHash = 0;
      }

      byte prime = 31;
      // Folds the slot hash, then the impression, click and fallback nullness bits, each step
      // multiplied by 31. Example: super hash 0, null slot, impression set, click null and
      // fallback set give 0, then (0+1)*31=31, then 31+0=31, then 31*31+1=962.
      result = (result * 28629151 + slotHash) * prime;
      byte bit;
      if (this.onAdImpression != null) {
         bit = 1;
      } else {
         bit = 0;
      }

      result = (result + bit) * prime;
      if (this.onAdClick != null) {
         bit = 1;
      } else {
         bit = 0;
      }

      int combined = bit + result;
      if (this.onFallbackAdClick != null) {
         fallbackBit = 1;
      }

      return combined * prime + fallbackBit;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   @Override
   protected final int getViewType() {
      return 0;
   }

   @Override
   public final EpoxyModel<NativeAdItemView> id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final void unbind(NativeAdItemView object) {
      NativeAdItemView view = (NativeAdItemView)object;
      // Clears the slot and all three callbacks so the recycled view holds none of this item's
      // data.
      view.setAdSlot((NativeAdSlot)null);
      view.setOnAdImpression((FeatureConfigSupplier)null);
      view.setOnAdClick((FeatureFlagSupplier)null);
      view.setOnFallbackAdClick((ActionProvider)null);
      AdMobContainerHolder holder = view.getHolder();
      boolean hasBinding;
      // The ad view is torn down only when the holder still has a binding.
      if (holder.getBinding() != null) {
         hasBinding = true;
      } else {
         hasBinding = false;
      }

      if (hasBinding) {
         // Cancels any Glide load into the icon image before the ad view is destroyed.
         Glide.with(view).clear(holder.getBinding().iconImage);

         NativeAdView adView = holder.getBinding().rootView;
         adView.destroy();
         // After destroy, the ad view is removed from its parent. A parent that is not a ViewGroup
         // is treated as absent, and nothing is removed.
         ViewParent parent = adView.getParent();
         Object parentGroup = parent;
         if (!(parent instanceof ViewGroup)) {
            parentGroup = null;
         }

         ViewGroup group = (ViewGroup)parentGroup;
         if (group != null) {
            group.removeView(adView);
         }

         // Setting the binding to null makes a later unbind skip this teardown block.
         holder.setBinding(null);
      }

   }

   @Override
   public final String toString() {
      // Only the slot appears in the string; the callbacks are left out.
      return "HomeListNativeAdViewModel_{adSlot_NativeAdSlot=" + this.adSlot + "}" + super.toString();
   }
}
