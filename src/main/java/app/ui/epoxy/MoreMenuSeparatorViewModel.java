/*
 * Describes a menu separator for Epoxy that has no attributes. buildView inflates a layout into a
 * PlaceholderFrameView, and the bind and unbind methods have nothing to apply. Equality and
 * hashing come from the base model alone, so two separators with the same id compare equal and the
 * diff bind never changes the view.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import app.ui.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuSeparatorViewModel extends EpoxyModel<PlaceholderFrameView> implements GeneratedModel<PlaceholderFrameView> {

  @Override
  public final View buildView(ViewGroup parent) {
    final Context context = parent.getContext();
    Intrinsics.checkNotNullParameter(context, "context");
    final PlaceholderFrameView viewToMutate = new PlaceholderFrameView(context);
    // Inflates the separator layout into the frame.
    final View rootView = ViewExtensionsKt.getLayoutInflater(viewToMutate).inflate(2131558513, viewToMutate, false);
    // Inflated without attaching, then added here explicitly so that the new frame holds the
    // inflated root.
    viewToMutate.addView(rootView);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    final LinearLayout layout = (LinearLayout) rootView;
    // Full width, with height wrapping the inflated content.
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PlaceholderFrameView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(PlaceholderFrameView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void bind(PlaceholderFrameView object) {
    // Nothing to bind; the view's appearance is fixed by the inflated layout.
    PlaceholderFrameView castedObject = (PlaceholderFrameView) object;
  }

  @Override
  public final void bind(PlaceholderFrameView object, EpoxyModel<?> previousModel) {
    // With or without a same-class previous model, there is nothing to diff.
    if (!(previousModel instanceof MoreMenuSeparatorViewModel)) {
      PlaceholderFrameView castedObject = (PlaceholderFrameView) object;
      return;
    }

  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void unbind(PlaceholderFrameView object) {
    PlaceholderFrameView castedObject = (PlaceholderFrameView) object;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always fills the whole row.
    return totalSpanCount;
  }


  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final MoreMenuSeparatorViewModel id(long id) {
    // Returns the concrete type so that calls can chain on a separator.
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "MoreMenuSeparatorViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MoreMenuSeparatorViewModel)) return false;
    if (!super.equals(o)) return false;
    MoreMenuSeparatorViewModel that = (MoreMenuSeparatorViewModel) o;
    // With no attributes, equality rests on super.equals alone.
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // The multiplier adds no field data, so the result varies only with super.hashCode().
    result = 923521 * result;
    return result;
  }
}
