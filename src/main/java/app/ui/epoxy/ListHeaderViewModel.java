/*
 * Describes a full-width list header that shows a sort order and offers sort, add-folder and
 * edit-mode actions, building a ListHeaderView in code. sortOrder must be marked set (bit 0) or
 * addTo throws. isEditButtonEnabled is pushed only when bit 2 is set, and otherwise the view
 * receives true. Binding sets the sort order, the two edit flags and three Kotlin callbacks,
 * either all at once or, against a previous model of this class, only those that changed.
 * handlePostBind then enables or disables the action and edit buttons from the view's own fields.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.SortOrder;

import kotlin.jvm.functions.Function0;
import databinding.ListHeaderBinding;
import app.ui.ViewExtensionsKt;
import kotlin.Unit;

import java.util.BitSet;

public final class ListHeaderViewModel extends EpoxyModel<ListHeaderView> implements GeneratedModel<ListHeaderView> {
   /**
    * Bits read in this class: 0 for sortOrder, 2 for isEditButtonEnabled.
    */
   public final BitSet assigned = new BitSet(6);
   public @NonNull SortOrder sortOrder;

   public boolean isEditMode = false;

   /**
    * Its Java default of false is not what the view gets when bit 2 is clear; both bind paths pass
    * true instead.
    */
   public boolean isEditButtonEnabled;

   public @Nullable Function0<Unit> onSortOrderClick = null;

   public @Nullable Function0<Unit> onAddFolderClick = null;

   public @Nullable Function0<Unit> onEditModeClick = null;

   @Override
   public final void handlePostBind(ListHeaderView object, int position) {
      ListHeaderView listHeaderView = (ListHeaderView) object;
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // refresh the enabled state and look of the header buttons once all props are set
      ListHeaderBinding binding = listHeaderView.binding;
      View actionButton = binding.actionButton;
      // The action button is enabled exactly when the view is not in edit mode.
      actionButton.setEnabled(!listHeaderView.isEditMode);
      // setAlphaByState receives the button's resulting enabled state, so the button's look
      // follows it.
      ViewExtensionsKt.setAlphaByState(actionButton, actionButton.isEnabled());
      // The edit button needs both edit mode off and the view's isEditButtonEnabled set. Edit mode
      // off with the flag true enables it; any other pair disables it.
      boolean editButtonEnabled = !listHeaderView.isEditMode && listHeaderView.isEditButtonEnabled;
      View editButton = binding.editButton;
      editButton.setEnabled(editButtonEnabled);
      ViewExtensionsKt.setAlphaByState(editButton, editButton.isEnabled());
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, ListHeaderView object, int position) {
      ListHeaderView listHeaderView = (ListHeaderView) object;
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
      // The check comes after the model was added, so a missing sortOrder throws from addTo
      // itself.
      if (!assigned.get(0)) {
         throw new IllegalStateException("A value is required for setSortOrder");
      }
   }

   @Override
   public final void bind(ListHeaderView object) {
      bindAllProperties((ListHeaderView) object);
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof ListHeaderViewModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      ListHeaderViewModel that = (ListHeaderViewModel) o;
      if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null) {
         return false;
      }
      if (isEditMode != that.isEditMode) {
         return false;
      }
      if (isEditButtonEnabled != that.isEditButtonEnabled) {
         return false;
      }
      // Callbacks are compared only by null-ness, so two models holding different non-null lambdas
      // are equal.
      if ((onSortOrderClick == null) != (that.onSortOrderClick == null)) {
         return false;
      }
      if ((onAddFolderClick == null) != (that.onAddFolderClick == null)) {
         return false;
      }
      return (onEditModeClick == null) == (that.onEditModeClick == null);
   }

   @Override
   public final int getViewType() {
     return 0;
   }

   @Override
   public final void bind(ListHeaderView object, EpoxyModel<?> previousModel) {
      ListHeaderView listHeaderView = (ListHeaderView) object;
      if (!(previousModel instanceof ListHeaderViewModel)) {
         bindAllProperties(listHeaderView);
      } else {
        ListHeaderViewModel that = (ListHeaderViewModel) previousModel;
        // Each callback is re-set only when it turns null or non-null; a new non-null lambda
        // replacing an old one leaves the old one on the view.
        if ((onSortOrderClick == null) != (that.onSortOrderClick == null)) {
         listHeaderView.setOnSortOrderClick(onSortOrderClick);
       }
       if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null) {
         listHeaderView.setSortOrder(sortOrder);
       }
       if (isEditMode != that.isEditMode) {
         listHeaderView.setIsEditMode(isEditMode);
       }
        // With bit 2 set, only a changed value is pushed. With bit 2 clear but set on the previous
        // model, the default true is restored: previous false with the bit, now unset, gives
        // setIsEditButtonEnabled(true). With neither set, nothing is called.
        if (assigned.get(2)) {
          if (isEditButtonEnabled != that.isEditButtonEnabled) {
           listHeaderView.setIsEditButtonEnabled(isEditButtonEnabled);
         }
        } else if (that.assigned.get(2)) {
         listHeaderView.setIsEditButtonEnabled(true);
       }
       if ((onAddFolderClick == null) != (that.onAddFolderClick == null)) {
         listHeaderView.setOnAddFolderClick(onAddFolderClick);
       }
       if ((onEditModeClick == null) != (that.onEditModeClick == null)) {
         listHeaderView.setOnEditModeClick(onEditModeClick);
       }
      }
   }

   public final void bindAllProperties(ListHeaderView listHeaderView) {
     listHeaderView.setOnSortOrderClick(onSortOrderClick);
     listHeaderView.setSortOrder(sortOrder);
     listHeaderView.setIsEditMode(isEditMode);
      // The edit-button flag falls back to true when bit 2 is clear, matching the diff path.
      if (assigned.get(2)) {
       listHeaderView.setIsEditButtonEnabled(isEditButtonEnabled);
      } else {
       listHeaderView.setIsEditButtonEnabled(true);
     }
     listHeaderView.setOnAddFolderClick(onAddFolderClick);
     listHeaderView.setOnEditModeClick(onEditModeClick);
   }

   @Override
   public final void unbind(ListHeaderView object) {
      ListHeaderView listHeaderView = (ListHeaderView) object;
      // Only the three callbacks are dropped; the sort order and edit flags stay on the view until
      // the next bind.
      listHeaderView.setOnSortOrderClick(null);
      listHeaderView.setOnAddFolderClick(null);
      listHeaderView.setOnEditModeClick(null);
   }

   @NonNull
   @Override
   public final View buildView(ViewGroup parent) {
     Context context = parent.getContext();
     ListHeaderView view = new ListHeaderView(context);
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
     return view;
   }

   @Override
   public final int getDefaultLayout() {
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int containerWidth, int position, int itemCount) {
     // Returns the first argument, which the framework passes as the total span count, so the
     // header takes a whole grid row.
     return containerWidth;
   }

   @Override
   public final ListHeaderViewModel id(long id) {
     super.id(id);
     return this;
   }

   @Override
   public final String toString() {
      // Lists only the three value properties, not the callbacks.
      return "ListHeaderViewModel_{"
          + "sortOrder_SortOrder=" + sortOrder
          + ", isEditMode_Boolean=" + isEditMode
          + ", isEditButtonEnabled_Boolean=" + isEditButtonEnabled
          + "}" + super.toString();
   }

   @Override
   public final int hashCode() {
     // The base hash is scaled by 31^4 = 923521 before the six properties are folded in. Callbacks
     // add 1 or 0 to match the null-only comparison in equals.
     int result = super.hashCode();
     // four always-empty slots precede the properties
     result = 31 * 31 * 31 * 31 * result;
     result = 31 * result + (sortOrder != null ? sortOrder.hashCode() : 0);
      result = 31 * result + (isEditMode ? 1 : 0);
      result = 31 * result + (isEditButtonEnabled ? 1 : 0);
      result = 31 * result + (onSortOrderClick != null ? 1 : 0);
      result = 31 * result + (onAddFolderClick != null ? 1 : 0);
      result = 31 * result + (onEditModeClick != null ? 1 : 0);
      return result;
   }
  }
