/*
 * Describes one selectable icon card for Epoxy: the model holds two icon resource ids, a selection
 * flag, a title and a click listener, and pushes them onto an IconCardView that it builds in code.
 * Epoxy calls addTo, then handlePreBind, one of the bind overloads, and handlePostBind. Both
 * handle methods check that the model was not changed after being added, and handlePostBind then
 * sets the icon image from the view's activation state. The two-argument bind diffs against the
 * previously bound model, so only changed attributes reach the view, and unbind drops the
 * listener.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public final class DialogPageOrientationItemViewModel extends EpoxyModel
    implements GeneratedModel<IconCardView> {

  /**
   * Tracks which attributes were given values; addTo checks only bit 3, the title flag.
   */
  public final BitSet requiredFields = new BitSet(5);

  public int iconResId = 0;

  public int selectedIconResId = 0;

  public boolean isSelected = false;

  /**
   * Holds the title as a string or resource value and is resolved to text only in bindView, using
   * the view's context.
   */
  public final StringAttributeData title = new StringAttributeData();

  @Nullable
  public View.OnClickListener onClick = null;

  /**
   * Full bind, used on first binding or when the previous model is of another class; every
   * attribute is set in the order icon, selected icon, selection, title, listener.
   */
  public final void bindView(IconCardView object) {
    object.setIconResId(this.iconResId);
    object.setSelectedIconResId(this.selectedIconResId);
    object.setIsSelected(this.isSelected);
    object.setTitle(this.title.toString(object.getContext()));
    object.setOnClick(this.onClick);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, IconCardView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(IconCardView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The activated view shows the selected icon.
    int iconResId = view.isActivated() ? view.getSelectedIconResId() : view.getIconResId();
    // This runs after whichever bind overload ran, so the image reflects the activation state once
    // all setters have finished.
    view.getBinding().iconView.setImageResource(iconResId);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Throws IllegalStateException unless bit 3 of requiredFields is set; this check comes after
    // the model has already been passed to the controller.
    if (!requiredFields.get(3)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void bind(Object object) {
    IconCardView castedObject = (IconCardView) object;
    bindView(castedObject);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    IconCardView castedObject = (IconCardView) object;
    // A previous model of another class gives nothing to diff against, so every attribute is
    // rebound.
    if (!(previousModel instanceof DialogPageOrientationItemViewModel)) {
      bindView(castedObject);
      return;
    }

    DialogPageOrientationItemViewModel that = (DialogPageOrientationItemViewModel) previousModel;


    if (iconResId != that.iconResId) {
      castedObject.setIconResId(iconResId);
    }
    if (selectedIconResId != that.selectedIconResId) {
      castedObject.setSelectedIconResId(selectedIconResId);
    }
    if (isSelected != that.isSelected) {
      castedObject.setIsSelected(isSelected);
    }
    // Uses StringAttributeData.equals, so the title is re-applied only when its stored value
    // differs from the previous model's.
    if ((title != null) ? !title.equals(that.title) : that.title != null) {
      castedObject.setTitle(title.toString(castedObject.getContext()));
    }
    // Listeners are compared only by null-ness, so the view's listener is replaced only when one
    // side is null and the other is not.
    if ((onClick == null) != (that.onClick == null)) {
      castedObject.setOnClick(onClick);
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void unbind(Object object) {
    IconCardView castedObject = (IconCardView) object;
    // Clearing the listener on unbind keeps a recycled view from calling this model's listener.
    castedObject.setOnClick(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code rather than inflated, and sized to wrap its content in both directions.
    final View viewToMutate = new IconCardView(parent.getContext());
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row; in a 3-span grid this returns 3.
    return totalSpanCount;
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
    return "DialogPageOrientationItemViewModel_{"
        + "iconResId_Int=" + iconResId
        + ", selectedIconResId_Int=" + selectedIconResId
        + ", isSelected_Boolean=" + isSelected
        + ", title_StringAttributeData=" + title
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DialogPageOrientationItemViewModel)) return false;
    // super.equals compares the base model state, such as the id, before any attribute is checked.
    if (!super.equals(o)) return false;
    DialogPageOrientationItemViewModel that = (DialogPageOrientationItemViewModel) o;
    if (iconResId != that.iconResId) {
      return false;
    }
    if (selectedIconResId != that.selectedIconResId) {
      return false;
    }
    if (isSelected != that.isSelected) {
      return false;
    }
    if ((title != null) ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // Matches the diff bind: listener identity does not count, only whether a listener is set.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + iconResId;
    result = 31 * result + selectedIconResId;
    result = 31 * result + (isSelected ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // The listener adds only 1 or 0, so equal models, which share null-ness, hash alike.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }
}
