/*
 * Epoxy model for one page in a workbench strip, built in code, carrying the item, its index, a
 * selection flag, and click and delete listeners. bind sets all five on the view. The two-argument
 * bind sets only those that changed since the previous model, comparing item with equals and the
 * listeners only by whether they are null. unbind clears the item and listeners and also cancels
 * any image load still tied to the view, leaving it with no item, listeners, job or bitmap.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.workbench.WorkbenchItem;
import app.workbench.paging.PagingItemClickListener;
import app.workbench.paging.PagingItemDeleteClickListener;
import kotlinx.coroutines.Job;

public final class WorkbenchPagingItemModel extends EpoxyModel implements GeneratedModel<WorkbenchPagingItemView> {
  @Nullable
  public WorkbenchItem item = null;
  public int index = 0;
  public boolean isSelected = false;
  @Nullable
  public PagingItemClickListener onClick = null;
  @Nullable
  public PagingItemDeleteClickListener onDeleteClick = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, WorkbenchPagingItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(WorkbenchPagingItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void bind(Object object) {
    WorkbenchPagingItemView view = (WorkbenchPagingItemView) object;
    view.setOnDeleteClick(onDeleteClick);
    view.setIsSelected(isSelected);
    view.setIndex(index);
    view.setOnClick(onClick);
    view.setItem(item);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    WorkbenchPagingItemView view = (WorkbenchPagingItemView) object;
    // Without a previous model of this type, every property is set as in the full bind.
    if (!(previousModel instanceof WorkbenchPagingItemModel)) {
      view.setOnDeleteClick(onDeleteClick);
      view.setIsSelected(isSelected);
      view.setIndex(index);
      view.setOnClick(onClick);
      view.setItem(item);
      return;
    }

    WorkbenchPagingItemModel that = (WorkbenchPagingItemModel) previousModel;
    if ((onDeleteClick == null) != (that.onDeleteClick == null)) {
      view.setOnDeleteClick(onDeleteClick);
    }
    if (isSelected != that.isSelected) {
      view.setIsSelected(isSelected);
    }
    if (index != that.index) {
      view.setIndex(index);
    }
    // Only a switch between null and non-null reaches setOnClick; replacing one listener with
    // another is not rebound.
    if ((onClick == null) != (that.onClick == null)) {
      view.setOnClick(onClick);
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      view.setItem(item);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    WorkbenchPagingItemView view = new WorkbenchPagingItemView(parent.getContext());
    // Width wraps the content and height fills the parent, the reverse of the folder row's layout
    // params.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
    return view;
  }

  @Override
  public final void unbind(Object object) {
    WorkbenchPagingItemView view = (WorkbenchPagingItemView) object;
    view.setItem(null);
    view.setOnClick(null);
    view.setOnDeleteClick(null);
    // The job is cancelled before its reference is dropped; clearing the reference first would
    // leave a running load with nothing here able to cancel it.
    Job imageJob = view.getImageJob();
    if (imageJob != null) {
      // A null cause makes Job.cancel use its default cancellation exception.
      imageJob.cancel(null);
    }
    view.setImageJob(null);
    view.setImageBitmap(null, false);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WorkbenchPagingItemModel)) return false;
    if (!super.equals(o)) return false;

    WorkbenchPagingItemModel that = (WorkbenchPagingItemModel) o;

    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    if (index != that.index) return false;
    if (isSelected != that.isSelected) return false;
    if ((onClick == null) != (that.onClick == null)) return false;
    if ((onDeleteClick == null) != (that.onDeleteClick == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151 + (item != null ? item.hashCode() : 0);
    // index enters the hash directly: with index 2, this step adds 2 to 31 times the running
    // result.
    result = 31 * result + index;
    result = 31 * result + (isSelected ? 1 : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    result = 31 * result + (onDeleteClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "WorkbenchPagingItemViewModel_{" +
        "item_WorkbenchItem=" + item +
        ", index_Int=" + index +
        ", isSelected_Boolean=" + isSelected +
        ", onClick_OnClickListener=" + onClick +
        ", onDeleteClick_OnClickListener=" + onDeleteClick +
        "}" +
        super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid the page fills the whole row: with 4 spans it
    // returns 4.
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Same as id, but it returns this class instead of EpoxyModel, so callers keep the concrete type
   * when chaining.
   */
  public final WorkbenchPagingItemModel withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // No field is required here, so addTo performs no completeness check, unlike the folder row.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
