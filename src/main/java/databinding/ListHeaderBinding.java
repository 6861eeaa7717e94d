/*
 * Inflates list_header or wraps an existing view, finding the sort order, action and edit views by
 * id; bind checks them in that order and stops at the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;

/**
 * View binding of list_header.xml: the sort order, new folder (action) and edit buttons.
 */
public final class ListHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Bound as a TextView, not a Button like the other two, so callers get only the TextView API.
   */
  @NonNull public final TextView sortOrderButton;
  @NonNull public final Button actionButton;
  @NonNull public final Button editButton;

  private ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView sortOrderButton,
      @NonNull Button actionButton, @NonNull Button editButton) {
    this.rootView = rootView;
    this.sortOrderButton = sortOrderButton;
    this.actionButton = actionButton;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header, parent, false);
    // parent is used unchecked, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so the NullPointerException names the missing view, e.g.
    // edit_button when the first two were found.
    int id = R.id.sort_order_button;
    TextView sortOrderButton = ViewBindings.findChildViewById(rootView, id);
    if (sortOrderButton != null) {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton != null) {
        id = R.id.edit_button;
        Button editButton = ViewBindings.findChildViewById(rootView, id);
        if (editButton != null) {
          // Requires the layout's root to be a LinearLayout, otherwise this cast throws.
          return new ListHeaderBinding((LinearLayout) rootView, sortOrderButton, actionButton, editButton);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
