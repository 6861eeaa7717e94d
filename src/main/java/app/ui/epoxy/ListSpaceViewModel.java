/*
 * Describes a blank spacer row for Epoxy whose height comes from a resource id, built as a
 * full-width ListSpaceView in code. It has no required attributes, so addTo only registers the
 * model. The diff bind touches the view only when heightResId differs from the previous model's.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

public final class ListSpaceViewModel extends EpoxyModel
    implements GeneratedModel<ListSpaceView> {

  /**
   * Zero until set, and passed unchanged to the view's setHeightResId.
   */
  public int heightResId = 0;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ListSpaceView object, int position) {
    // Epoxy compares the model's current hash with the one stored when the model was added;
    // because hashCode covers heightResId, changing it after addTo fails here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ListSpaceView object, int position) {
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
  public final void bind(Object object) {
    ListSpaceView castedObject = (ListSpaceView) object;
    castedObject.setHeightResId(heightResId);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    ListSpaceView castedObject = (ListSpaceView) object;
    if (!(previousModel instanceof ListSpaceViewModel)) {
      // A previous model of another class means the height is applied without comparing.
      castedObject.setHeightResId(heightResId);
      return;
    }

    ListSpaceViewModel that = (ListSpaceViewModel) previousModel;


    if (heightResId != that.heightResId) {
      castedObject.setHeightResId(heightResId);
    }
  }

  /**
   * Chaining setter; onMutation runs before the write so that Epoxy can reject changes to a model
   * already added to a controller.
   */
  public final ListSpaceViewModel setHeightResId2(int heightResId) {
    onMutation();
    this.heightResId = heightResId;
    return this;
  }

  /**
   * You probably don't want to call this manually. It is meant to be called by Epoxy.
   */
  @Override
  public final void unbind(Object object) {
    // There is no listener or other view state to release.
    ListSpaceView castedObject = (ListSpaceView) object;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    final Context context = parent.getContext();
    // Kotlin null check on the context, which throws if it is null.
    Intrinsics.checkNotNullParameter(context, "context");
    final View viewToMutate = new ListSpaceView(context);
    viewToMutate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return viewToMutate;
  }

  @Override
  protected final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the whole row, for example 2 in a 2-span grid.
    return totalSpanCount;
  }


  @Override
  protected final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "ListSpaceViewModel_{"
        + "heightResId_Int=" + heightResId
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ListSpaceViewModel)) return false;
    if (!super.equals(o)) return false;
    ListSpaceViewModel that = (ListSpaceViewModel) o;
    // Equal when base state and heightResId both match.
    return this.heightResId == that.heightResId;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + heightResId;
    return result;
  }
}
