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

/**
 * Epoxy model for a header row with a title, a close action and an optional separator.
 */
public final class BottomSheetHeaderModel extends EpoxyModel<CloseRowView> implements GeneratedModel<CloseRowView> {
   /**
    * Bit 1 marks the title as set.
    */
   public final BitSet assignedFlags = new BitSet(3);
   public boolean hideSeparator = false;
   public final StringAttributeData title = new StringAttributeData();
   @Nullable
   public OnClickListener onCloseClick = null;

   @Override
   public final void handlePostBind(CloseRowView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, CloseRowView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Adding a header with no title throws, so the title must be set first.
      if (!this.assignedFlags.get(1)) {
         throw new IllegalStateException("A value is required for setTitle");
      }
   }

   @Override
   public final void bind(CloseRowView view) {
      view.setOnCloseClick(this.onCloseClick);
      view.setHideSeparator(this.hideSeparator);
      view.setTitle(this.title.toString(view.getContext()));
   }

   /**
    * The close listener counts only as null or non-null; a different non-null listener leaves the
    * models equal.
    */
   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof BottomSheetHeaderModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         BottomSheetHeaderModel other = (BottomSheetHeaderModel)object;
         if (this.hideSeparator != other.hideSeparator) {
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

            boolean closeClickIsNull;
            if (this.onCloseClick == null) {
               closeClickIsNull = true;
            } else {
               closeClickIsNull = false;
            }

            if (closeClickIsNull != (other.onCloseClick == null)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   /**
    * After a different model type, everything is bound; otherwise only changed properties are
    * pushed.
    */
   @Override
   public final void bind(CloseRowView view, EpoxyModel<?> previousModel) {
      if (!(previousModel instanceof BottomSheetHeaderModel)) {
         view.setOnCloseClick(this.onCloseClick);
         view.setHideSeparator(this.hideSeparator);
         view.setTitle(this.title.toString(view.getContext()));
      } else {
         BottomSheetHeaderModel previous = (BottomSheetHeaderModel)previousModel;
         android.view.View.OnClickListener closeClick = this.onCloseClick;
         boolean closeClickIsNull;
         if (closeClick == null) {
            closeClickIsNull = true;
         } else {
            closeClickIsNull = false;
         }

         // The close listener is updated only when it switches between null and non-null.
         if (closeClickIsNull != (previous.onCloseClick == null)) {
            view.setOnCloseClick(closeClick);
         }

         boolean hide = this.hideSeparator;
         if (hide != previous.hideSeparator) {
            view.setHideSeparator(hide);
         }

         StringAttributeData currentTitle = this.title;
         StringAttributeData previousTitle = previous.title;
         if (currentTitle != null) {
            if (!currentTitle.equals(previousTitle)) {
               view.setTitle(this.title.toString(view.getContext()));
            }
         } else if (previousTitle != null) {
            view.setTitle(this.title.toString(view.getContext()));
         }
      }

   }

   @Override
   public final View buildView(ViewGroup parent) {
      CloseRowView view = new CloseRowView(parent.getContext());
      // Full width, height wraps the content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int hashCode() {
      // Mixes the separator bit, the title hash and a 0/1 bit for the close listener.
      int result = super.hashCode();
      byte separatorBit;
      if (this.hideSeparator) {
         separatorBit = 1;
      } else {
         separatorBit = 0;
      }

      short prime = 31;
      result = (result * 28629151 + separatorBit) * prime;
      StringAttributeData currentTitle = this.title;
      int closeClickBit = 0;
      int titleHash;
      if (currentTitle != null) {
         titleHash = currentTitle.hashCode();
      } else {
         titleHash = 0;
      }

      result = titleHash + result;
      if (this.onCloseClick != null) {
         closeClickBit = 1;
      }

      return result * prime + closeClickBit;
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
   public final int getViewType() {
      return 0;
   }

   @Override
   public final EpoxyModel<CloseRowView> id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Unbinding drops only the close listener.
    */
   @Override
   public final void unbind(CloseRowView object) {
      object.setOnCloseClick((OnClickListener)null);
   }

   @Override
   public final String toString() {
      return "BottomSheetHeaderViewModel_{hideSeparator_Boolean=" + this.hideSeparator + ", title_StringAttributeData=" + this.title + ", onCloseClick_OnClickListener=" + this.onCloseClick + "}" + super.toString();
   }
}
