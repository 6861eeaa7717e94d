/*
 * Describes a menu row with an icon, a title, a badge and a click listener, bound onto a
 * BadgedIconView built in code. Bits in requiredFields record which setters ran: bit 0 for the
 * icon, bit 2 for the title that addTo requires, and bit 1 for the badge. bindView and the diff
 * bind fall back to icon 0 when no icon was set, and the badge is hidden in every branch. The
 * setters call onMutation so that changes after the model is added can be rejected.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public final class MoreMenuItemViewModel extends EpoxyModel
    implements GeneratedModel<BadgedIconView> {

  /**
   * Bit 0 marks the icon as set and bit 2 the title; bit 1 is only read.
   */
  public final BitSet requiredFields = new BitSet(4);

  public int iconResource;

  public final StringAttributeData title = new StringAttributeData();

  @Nullable
  public View.OnClickListener onClick = null;

  public final void bindView(BadgedIconView object) {
    // An unset icon binds resource 0 instead of the field; for example, a model that never called
    // setIconResource shows icon 0.
    if (requiredFields.get(0)) {
      object.setIconResource(this.iconResource);
    } else {
      object.setIconResource(0);
    }

    Context context = object.getContext();
    object.setTitle(this.title.toString(context));
    // Both branches hide the badge, so bit 1 has no visible effect here.
    if (requiredFields.get(1)) {
      object.setIsBadgeVisible(false);
    } else {
      object.setIsBadgeVisible(false);
    }
    object.setOnClick(this.onClick);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BadgedIconView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(BadgedIconView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The title is required, so a model without setTitle throws IllegalStateException when added.
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void bind(Object object) {
    BadgedIconView castedObject = (BadgedIconView) object;
    bindView(castedObject);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    BadgedIconView castedObject = (BadgedIconView) object;
    if (!(previousModel instanceof MoreMenuItemViewModel)) {
      bindView(castedObject);
      return;
    }

    MoreMenuItemViewModel that = (MoreMenuItemViewModel) previousModel;

    // The icon is re-applied when this model set it and the value changed, or reset to 0 when only
    // the previous model had set it; when neither set it, the view is left as is.
    if (requiredFields.get(0)) {
      if (iconResource != that.iconResource) {
        castedObject.setIconResource(iconResource);
      }
    } else if (that.requiredFields.get(0)) {
      castedObject.setIconResource(0);
    }
    if ((title != null) ? !title.equals(that.title) : that.title != null) {
      castedObject.setTitle(title.toString(castedObject.getContext()));
    }
    // The badge is written only when the previous model had bit 1 set and this one does not.
    if (!requiredFields.get(1)) {
      if (that.requiredFields.get(1)) {
        castedObject.setIsBadgeVisible(false);
      }
    }
    // Listener changes reach the view only when null-ness differs.
    if ((onClick == null) != (that.onClick == null)) {
      castedObject.setOnClick(onClick);
    }
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void unbind(Object object) {
    BadgedIconView castedObject = (BadgedIconView) object;
    castedObject.setOnClick(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    final View viewToMutate = new BadgedIconView(parent.getContext());
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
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
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    // The badge is printed as a literal false because no badge value is stored.
    return "MoreMenuItemViewModel_{"
        + "iconResource_Int=" + iconResource
        + ", isBadgeVisible_Boolean=" + false
        + ", title_StringAttributeData=" + title
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MoreMenuItemViewModel)) return false;
    if (!super.equals(o)) return false;
    MoreMenuItemViewModel that = (MoreMenuItemViewModel) o;
    if (iconResource != that.iconResource) {
      return false;
    }
    if ((title != null) ? !title.equals(that.title) : that.title != null) {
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
    result = 28629151 * result + iconResource;
    // isBadgeVisible is always false
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  /**
   * Sets bit 0 so that binds use this value instead of 0.
   */
  public final MoreMenuItemViewModel setIconResource(int iconResource) {
    requiredFields.set(0);
    onMutation();
    this.iconResource = iconResource;
    return this;
  }

  public final MoreMenuItemViewModel setOnClick2(
      @Nullable View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  /**
   * Takes a string resource id, which is resolved to text with the view's context at bind time;
   * onMutation runs before the title is marked as set.
   */
  public final MoreMenuItemViewModel setTitle(int title) {
    onMutation();
    requiredFields.set(2);
    this.title.setValue(title);
    return this;
  }
}
