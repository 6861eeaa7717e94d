/*
 * Gives typed access to the views of the action_list layout, whose root is a CoordinatorLayout.
 * Both inflate overloads create the view tree and end in bind, which can also be called on a root
 * inflated elsewhere. bind resolves recycler, bottom_bar, action_button and toolbar in that order
 * and builds the binding only when all four are present. Otherwise the first absent id is reported
 * in a NullPointerException. The references are final and cannot be repointed after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

public final class ActionListBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class; a root of another class
   * passes every child lookup and then fails the cast with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull LinearLayout bottomBar, @NonNull MaterialButton actionButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.bottomBar = bottomBar;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so layout_ attributes on the layout's top
    // element are dropped and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout's root. The parent here only supplies layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.action_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // child is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Every failed check breaks out of this block to the throw below; the return is the only
    // normal exit. Example: with bottom_bar absent, the second check breaks and id is left at
    // R.id.bottom_bar.
    missingId: {
      id = com.dranovel.docscanner.R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActionListBinding((CoordinatorLayout) rootView, recycler, bottomBar, actionButton, toolbar);
    }
    // getResourceName gives the package:type/entry form, so in the example the message ends with
    // id/bottom_bar. An id these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
