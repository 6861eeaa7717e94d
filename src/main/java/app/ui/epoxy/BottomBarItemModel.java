/*
 * Describes one IconActionView item for an Epoxy list, with the view built in code. The controller
 * sets the icon, title, selection and click listener through the fluent setters, and addTo rejects
 * the model unless a title was set. Epoxy then calls bind in one of two ways: a full bind through
 * bindTo, or a bind against the previous model that pushes only the properties that changed. The
 * assignedFlags bit set records which attributes were set explicitly. equals and hashCode drive
 * Epoxy's diffing, and unbind removes the click listener from the view.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public final class BottomBarItemModel extends EpoxyModel<IconActionView> implements GeneratedModel<IconActionView> {
   /**
    * Only bits 1 and 2 are read here. Bit 2 is set by setTitleRes and checked in addTo. Bit 1
    * decides whether isSelected or a default of false is pushed to the view.
    */
   public final BitSet assignedFlags = new BitSet(4);
   public boolean isSelected;
   public int iconResource = 0;
   public final StringAttributeData title = new StringAttributeData();
   @Nullable
   public OnClickListener onClick = null;

   @Override
   public final void handlePostBind(IconActionView object, int position) {
      // Epoxy check that fails with this message when the model's state differs from what it held
      // when it was added to the controller.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, IconActionView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // setTitleRes is the only setter shown that sets bit 2, so a model built without a title
      // fails here. The failure comes after super.addTo has already run.
      if (!this.assignedFlags.get(2)) {
         throw new IllegalStateException("A value is required for setTitle");
      }
   }

   @Override
   public final void bind(IconActionView object) {
      this.bindTo(object);
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof BottomBarItemModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         // Fields are compared in the same order that hashCode folds them in.
         BottomBarItemModel other = (BottomBarItemModel)object;
         if (this.iconResource != other.iconResource) {
            return false;
         } else if (this.isSelected != other.isSelected) {
            return false;
         } else {
            StringAttributeData currentTitle = this.title;
            StringAttributeData otherTitle = other.title;
            if (currentTitle != null) {
               if (!currentTitle.equals(otherTitle)) {
                  return false;
               }
            } else if (otherTitle != null) {
               return false;
            }

            // The listener is compared only by whether it is null. Two models with different
            // non-null listeners therefore count as equal.
            boolean clickIsNull;
            if (this.onClick == null) {
               clickIsNull = true;
            } else {
               clickIsNull = false;
            }

            if (clickIsNull != (other.onClick == null)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public final void bind(IconActionView object, EpoxyModel<?> previousModel) {
      IconActionView view = object;
      // A previous model of any other type gets the same full bind as bind(IconActionView).
      if (!(previousModel instanceof BottomBarItemModel)) {
         this.bindTo(view);
      } else {
         BottomBarItemModel previous = (BottomBarItemModel)previousModel;
         // An explicitly set selection is pushed only when it differs from the previous value. If
         // this model has no explicit selection but the previous one had, the view is reset to
         // false.
         if (this.assignedFlags.get(1)) {
            boolean selected = this.isSelected;
            if (selected != previous.isSelected) {
               view.setIsSelected(selected);
            }
         } else if (previous.assignedFlags.get(1)) {
            view.setIsSelected(false);
         }

         int icon = this.iconResource;
         if (icon != previous.iconResource) {
            view.setIconResource(icon);
         }

         StringAttributeData currentTitle = this.title;
         StringAttributeData previousTitle = previous.title;
         if (currentTitle != null) {
            if (!currentTitle.equals(previousTitle)) {
               view.setTitle(currentTitle.toString(view.getContext()));
            }
         } else if (previousTitle != null) {
            view.setTitle(currentTitle.toString(view.getContext()));
         }

         OnClickListener click = this.onClick;
         boolean nullFlag = true;
         boolean clickIsNull;
         if (click == null) {
            clickIsNull = true;
         } else {
            clickIsNull = false;
         }

         // The listener is re-sent only when its nullness differs from the previous model's, which
         // matches equals. A new non-null listener does not replace an old non-null one on the
         // view.
         if (clickIsNull != (previous.onClick == null ? nullFlag : false)) {
            view.setOnClick(click);
         }
      }

   }

   @Override
   public final View buildView(ViewGroup parent) {
      IconActionView view = new IconActionView(parent.getContext());
      // -1 is MATCH_PARENT, so the item fills its parent in both width and height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
      return view;
   }

   @Override
   public final int hashCode() {
      int superHash = super.hashCode();
      int icon = this.iconResource;
      short prime = 31;
      // 28629151 is 31 to the fifth power, and each later field is added and then multiplied by
      // 31. Example: super hash 0, icon 5, not selected, null title and null listener give
      // 5*31=155, then 155*31=4805, then 4805*31+0=148955.
      int result = (superHash * 28629151 + icon) * prime;
      byte selectedBit;
      if (this.isSelected) {
         selectedBit = 1;
      } else {
         selectedBit = 0;
      }

      int selectedValue = selectedBit;
      StringAttributeData currentTitle = this.title;
      int clickBit = 0;
      int titleHash;
      if (currentTitle != null) {
         titleHash = currentTitle.hashCode();
      } else {
         titleHash = 0;
      }

      result = titleHash + (result + selectedValue) * prime;
      if (this.onClick != null) {
         clickBit = 1;
      }

      return result * prime + clickBit;
   }

   @Override
   public final int getDefaultLayout() {
      // This model has no layout resource; buildView creates the view in code instead.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the full span count makes the item take a whole row in a grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final BottomBarItemModel id(long id) {
      // Overridden only so that chained calls keep the BottomBarItemModel type.
      super.id(id);
      return this;
   }

   @Override
   public final void unbind(IconActionView object) {
      // Removes the listener so that a recycled view no longer holds it.
      object.setOnClick((OnClickListener)null);
   }

   @Override
   public final String toString() {
      return "BottomBarItemViewModel_{iconResource_Int=" + this.iconResource + ", isSelected_Boolean=" + this.isSelected + ", title_StringAttributeData=" + this.title + ", onClick_OnClickListener=" + this.onClick + "}" + super.toString();
   }

   public final void bindTo(IconActionView view) {
      // Full bind that writes every property. When the selection was not set explicitly, the
      // default is false.
      if (this.assignedFlags.get(1)) {
         view.setIsSelected(this.isSelected);
      } else {
         view.setIsSelected(false);
      }

      view.setIconResource(this.iconResource);
      // The title is resolved against the view's context at bind time, so a resource ID set by
      // setTitleRes becomes text here.
      view.setTitle(this.title.toString(view.getContext()));
      view.setOnClick(this.onClick);
   }

   public final BottomBarItemModel setIconResource(int iconResource) {
      // onMutation runs before the write so that Epoxy can reject changes made after the model was
      // added.
      this.onMutation();
      this.iconResource = iconResource;
      return this;
   }

   public final BottomBarItemModel setOnClick(@Nullable OnClickListener onClick) {
      this.onMutation();
      this.onClick = onClick;
      return this;
   }

   public final BottomBarItemModel setTitleRes(int titleRes) {
      this.onMutation();
      // Marks the title as set, which is the condition addTo checks.
      this.assignedFlags.set(2);
      this.title.setValue(titleRes);
      return this;
   }
}
