/*
 * Epoxy model that builds a clickable grid item in code and binds a single nullable click action
 * onto it. buildView inflates a layout into a ClickableItemView, checks that the required child
 * views exist, and wires the card to a DocumentActionClickListener. bind then pushes onClick to
 * the view. With a previous model of this type, it does so only when onClick changed between null
 * and non-null. equals, hashCode and that partial bind all compare onClick only by whether it is
 * null, so two models holding different non-null listeners count as equal.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.card.MaterialCardView;

import app.ui.ViewExtensionsKt;
import app.ui.binding.DocumentActionClickListener;
import app.ui.handlers.ViewClickActions;

import views.ChildViews;

public final class AddPageGridItemModel extends EpoxyModel implements GeneratedModel<ClickableItemView> {
  @Nullable
  public ViewClickActions onClick = null;

  @Override
  public final void b(int position, ClickableItemView object) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void a(int position, ClickableItemView object) {
    u(position, "The model was changed during the bind call.");
  }

  @Override
  public final void bind(Object object) {
    ClickableItemView view = (ClickableItemView) object;
    view.setOnClick(onClick);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    ClickableItemView view = (ClickableItemView) object;
    // A previous model of another type gives nothing to compare against, so the listener is set
    // unconditionally, including a null one.
    if (!(previousModel instanceof AddPageGridItemModel)) {
      view.setOnClick(onClick);
      return;
    }

    AddPageGridItemModel that = (AddPageGridItemModel) previousModel;
    // Replacing one non-null listener with another does not pass this check, so the view keeps the
    // listener it already had.
    if ((onClick == null) != (that.onClick == null)) {
      view.setOnClick(onClick);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    ClickableItemView view = new ClickableItemView(context);
    // The layout is inflated with attachToRoot false and then added by hand, so root is the
    // layout's own top view rather than the ClickableItemView wrapper.
    View root = ViewExtensionsKt.getLayoutInflater(view).inflate(2131558478, view, false);
    view.addView(root);
    // Every child view of the inflated layout is required
    int missingId = 2131362096;
    MaterialCardView card = (MaterialCardView) ChildViews.find(2131362096, root);
    if (card != null) {
      missingId = 2131362365;
      if ((TextView) ChildViews.find(2131362365, root) != null) {
        ConstraintLayout layout = (ConstraintLayout) root;
        card.setOnClickListener(new DocumentActionClickListener(view, 2));
        // Width matches the parent and height wraps the content, since -1 and -2 are MATCH_PARENT
        // and WRAP_CONTENT.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
      }
    }
    String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public final void unbind(Object object) {
    ((ClickableItemView) object).setOnClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AddPageGridItemModel)) return false;
    if (!super.equals(o)) return false;

    AddPageGridItemModel that = (AddPageGridItemModel) o;

    if ((onClick == null) != (that.onClick == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // Only the presence of onClick enters the hash: null adds 0 and non-null adds 1, in line with
    // equals.
    int result = super.hashCode() * 28629151 + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "AddPageGridItemViewModel_{" +
        "onClick_OnClickListener=" + onClick +
        "}" +
        super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // This model has no layout resource; its view always comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // This model registers itself through addInternal directly before debug validation, where the
    // other models here call super.addTo.
    controller.addInternal(this);
    addWithDebugValidation(controller);
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
