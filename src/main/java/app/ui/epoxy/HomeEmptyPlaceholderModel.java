/*
 * Epoxy model for a stateless full-width placeholder whose view is built in code from an inflated
 * layout. It has no fields, so both bind methods and unbind do nothing, and equals and hashCode
 * rest entirely on the base model. buildView inflates the layout into an EmptyItemView and throws
 * NullPointerException unless an image view and two text views are all found in it.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.ViewExtensionsKt;


public final class HomeEmptyPlaceholderModel extends EpoxyModel implements GeneratedModel<EmptyItemView> {
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, EmptyItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(EmptyItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void bind(Object object) {
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    EmptyItemView view = new EmptyItemView(context);
    View root = ViewExtensionsKt.getLayoutInflater(view).inflate(2131558502, view, false);
    view.addView(root);
    // Every child view of the inflated layout is required
    int missingId = 2131362346;
    if (ViewBindings.<AppCompatImageView>findChildViewById(root, 2131362346) != null) {
      missingId = 2131362899;
      if (ViewBindings.<TextView>findChildViewById(root, 2131362899) != null) {
        missingId = 2131362963;
        if (ViewBindings.<TextView>findChildViewById(root, 2131362963) != null) {
          ConstraintLayout layout = (ConstraintLayout) root;
          view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
          return view;
        }
      }
    }
    String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public final void unbind(Object object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeEmptyPlaceholderModel)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // With no fields of its own, the hash is the base model's hash scaled by a constant, so models
    // with equal base state hash the same.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "HomeEmptyPlaceholderViewModel_{" +
        "}" +
        super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column, so the placeholder takes a whole row in a grid.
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

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected final int getViewType() {
    return 0;
  }
}
