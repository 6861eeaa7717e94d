/*
 * Describes an image tile, building an ImageSelectionItemView in code with wrap-content width and
 * full height. It pushes the image Uri, item id, index, selected flag and the click and delete
 * listeners onto that view. Among the overridden methods, c adds the model and then requires bit 1
 * (image Uri), e pushes every property, and f compares against a previous model of this class and
 * sets only the fields that changed. t clears the id and both listeners and then calls reset on
 * the view.
 */
package app.ui.epoxy;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

import imageselection.OnItemClickListener;
import imageselection.OnItemDeleteClickListener;

import java.util.BitSet;

public final class ImageSelectionItemViewModel extends v_2 implements C_2<ImageSelectionItemView> {
   /**
    * Only bit 1, for imageUri, is read in this class.
    */
   public final BitSet assigned = new BitSet(6);
   /**
    * equals, hashCode and the diff path all compare this null-safely.
    */
   public @NonNull Uri imageUri;

   public @Nullable Long itemId = null;

   public int index = 0;

   public boolean isSelected = false;

   public @Nullable OnItemClickListener onClick = null;

   public @Nullable OnItemDeleteClickListener onDeleteClick = null;

   @Override
   public final void a(int position, @NonNull Object object) {
      ImageSelectionItemView imageSelectionItemView = (ImageSelectionItemView) object;
      u(position, "The model was changed during the bind call.");
   }

   @Override
   public final void b(int position, @NonNull Object object) {
      ImageSelectionItemView imageSelectionItemView = (ImageSelectionItemView) object;
      u(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void c(@NonNull q_2 controller) {
      // The controller receives the model through addInternal, then d runs, and only then is the
      // Uri bit checked. A missing Uri therefore throws IllegalStateException after the model was
      // added.
      controller.addInternal(this);
      d(controller);
      if (!assigned.get(1)) {
         throw new IllegalStateException("A value is required for setImageUri");
      }
   }

   @Override
   public final void e(Object object) {
      bindAllProperties((ImageSelectionItemView) object);
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof ImageSelectionItemViewModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      ImageSelectionItemViewModel that = (ImageSelectionItemViewModel) o;
      if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) {
         return false;
      }
      if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
         return false;
      }
      if (index != that.index) {
         return false;
      }
      if (isSelected != that.isSelected) {
         return false;
      }
      // Listeners count only by null-ness, so two models with different non-null listeners are
      // equal.
      if ((onClick == null) != (that.onClick == null)) {
         return false;
      }
      return (onDeleteClick == null) == (that.onDeleteClick == null);
   }

   @Override
   public final int k() {
     return 0;
   }

   @Override
   public final void f(@NonNull Object object, @NonNull v_2 previousModel) {
      ImageSelectionItemView imageSelectionItemView = (ImageSelectionItemView) object;
      // Without a previous model of this class, every property is set through bindAllProperties.
      if (!(previousModel instanceof ImageSelectionItemViewModel)) {
         bindAllProperties(imageSelectionItemView);
      } else {
        ImageSelectionItemViewModel that = (ImageSelectionItemViewModel) previousModel;
        // Each listener is re-set only when it goes from null to non-null or back; swapping one
        // non-null listener for another leaves the old one on the view.
        if ((onDeleteClick == null) != (that.onDeleteClick == null)) {
         imageSelectionItemView.setOnDeleteClick(onDeleteClick);
       }
       if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
         imageSelectionItemView.setImageUri(imageUri);
       }
       if (isSelected != that.isSelected) {
         imageSelectionItemView.setIsSelected(isSelected);
       }
       if (index != that.index) {
         imageSelectionItemView.setIndex(index);
       }
       // Long.equals compares values, so the same id boxed twice does not trigger setItemId.
       if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) {
         imageSelectionItemView.setItemId(itemId);
       }
       if ((onClick == null) != (that.onClick == null)) {
         imageSelectionItemView.setOnClick(onClick);
       }
      }
   }

   /**
    * Sets all six properties unconditionally, starting with the delete listener and ending with
    * the click listener, in the same order the diff path uses.
    */
   public final void bindAllProperties(ImageSelectionItemView imageSelectionItemView) {
     imageSelectionItemView.setOnDeleteClick(onDeleteClick);
     imageSelectionItemView.setImageUri(imageUri);
     imageSelectionItemView.setIsSelected(isSelected);
     imageSelectionItemView.setIndex(index);
     imageSelectionItemView.setItemId(itemId);
     imageSelectionItemView.setOnClick(onClick);
   }

   @Override
   public final void t(@NonNull Object object) {
      ImageSelectionItemView imageSelectionItemView = (ImageSelectionItemView) object;
      // The id and both listeners are cleared before reset; the Uri, index and selection are not
      // cleared here.
      imageSelectionItemView.setItemId((Long) null);
      imageSelectionItemView.setOnClick((OnItemClickListener) null);
      imageSelectionItemView.setOnDeleteClick((OnItemDeleteClickListener) null);
      imageSelectionItemView.reset();
   }

   @NonNull
   @Override
   public final View h(@NonNull ViewGroup parent) {
     Context context = parent.getContext();
     ImageSelectionItemView view = new ImageSelectionItemView(context);
     // Width wraps the content and height fills the parent.
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
     return view;
   }

   @Override
   public final int i() {
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int j(int containerWidth) {
     return containerWidth;
   }

   @Override
   public final v_2 l(long id) {
     super.l(id);
     return this;
   }

   /**
    * Same effect as l, but the return type is this class, so callers keep the concrete type.
    */
   public final ImageSelectionItemViewModel id(long id) {
      super.l(id);
      return this;
   }

   @Override
   public final String toString() {
      return "ImageSelectionItemViewModel_{"
          + "itemId_Long=" + itemId
          + ", imageUri_Uri=" + imageUri
          + ", index_Int=" + index
          + ", isSelected_Boolean=" + isSelected
          + ", onClick_OnClickListener=" + onClick
          + ", onDeleteClick_OnClickListener=" + onDeleteClick
          + "}" + super.toString();
   }

   @Override
   public final int hashCode() {
     // The base hash is scaled by 31^4 = 923521, then each property is folded in with a multiply
     // by 31. Listeners add 1 or 0 so the hash agrees with equals.
     int result = super.hashCode();
     // four always-empty slots precede the properties
     result = 31 * 31 * 31 * 31 * result;
     result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
      result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
      // index is added raw, so an index of 2 with every later term zero contributes 2 * 31^3 =
      // 59582.
      result = 31 * result + index;
      result = 31 * result + (isSelected ? 1 : 0);
      result = 31 * result + (onClick != null ? 1 : 0);
      result = 31 * result + (onDeleteClick != null ? 1 : 0);
      return result;
   }
  }
