/*
 * Describes a page-size card for Epoxy: a PageSizeInfo, a selection flag and a click listener,
 * bound onto a PageSizeCardView built in code at full width. addTo refuses a model whose page size
 * was never set, and the handle methods reject changes made after the model was added. The
 * two-argument bind re-applies only the attributes that differ from the previous model. unbind
 * removes the listener so the recycled view no longer holds it.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.pagesize.PageSizeInfo;

public final class DialogPageSizeItemViewModel extends EpoxyModel
    implements GeneratedModel<PageSizeCardView> {

  /**
   * Bit 0 marks pageSizeInfo as set, and addTo throws without it.
   */
  public final BitSet requiredFields = new BitSet(3);

  /**
   * Has no initial value, so it stays null until assigned; the diff bind and equals still handle
   * null through their null-aware comparisons.
   */
  @NonNull
  public PageSizeInfo pageSizeInfo;

  public boolean isSelected = false;

  @Nullable
  public View.OnClickListener onClick = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PageSizeCardView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(PageSizeCardView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setPageSizeInfo");
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void bind(Object object) {
    // Sets selection before the page size, in the same order the diff bind uses; both overloads
    // push the same three attributes.
    PageSizeCardView castedObject = (PageSizeCardView) object;
    castedObject.setIsSelected(isSelected);
    castedObject.setPageSizeInfo(pageSizeInfo);
    castedObject.setOnClick(onClick);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    PageSizeCardView castedObject = (PageSizeCardView) object;
    // A previous model of another class means all three attributes are rebound without comparing.
    if (!(previousModel instanceof DialogPageSizeItemViewModel)) {
      castedObject.setIsSelected(isSelected);
      castedObject.setPageSizeInfo(pageSizeInfo);
      castedObject.setOnClick(onClick);
      return;
    }

    DialogPageSizeItemViewModel that = (DialogPageSizeItemViewModel) previousModel;

    if (isSelected != that.isSelected) {
      castedObject.setIsSelected(isSelected);
    }
    // Compares with PageSizeInfo.equals, so an equal but distinct object does not trigger
    // setPageSizeInfo.
    if ((pageSizeInfo != null) ? !pageSizeInfo.equals(that.pageSizeInfo) : that.pageSizeInfo != null) {
      castedObject.setPageSizeInfo(pageSizeInfo);
    }
    // Only a change between a null and a non-null listener reaches the view.
    if ((onClick == null) != (that.onClick == null)) {
      castedObject.setOnClick(onClick);
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void unbind(Object object) {
    PageSizeCardView castedObject = (PageSizeCardView) object;
    castedObject.setOnClick(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    final View viewToMutate = new PageSizeCardView(parent.getContext());
    // Matches the parent's width and wraps its height, so each card fills the row.
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "DialogPageSizeItemViewModel_{"
        + "pageSizeInfo_PageSizeInfo=" + pageSizeInfo
        + ", isSelected_Boolean=" + isSelected
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DialogPageSizeItemViewModel)) return false;
    // Base model state, such as the id, is compared first.
    if (!super.equals(o)) return false;
    DialogPageSizeItemViewModel that = (DialogPageSizeItemViewModel) o;
    if ((pageSizeInfo != null) ? !pageSizeInfo.equals(that.pageSizeInfo) : that.pageSizeInfo != null) {
      return false;
    }
    if (isSelected != that.isSelected) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Folds in the same fields that equals compares, with the listener counted only as present or
    // absent.
    result = 28629151 * result + (pageSizeInfo != null ? pageSizeInfo.hashCode() : 0);
    result = 31 * result + (isSelected ? 1 : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }
}
