/*
 * Gives typed access to the framed_list layout, a FrameLayout root holding a recycler and a header
 * container. inflate creates the tree and delegates to bind, which requires both children. It
 * checks recycler before header_container and throws a NullPointerException naming whichever is
 * missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

public final class FramedListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final FrameLayout headerContainer;

  public FramedListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FramedListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are dropped and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; the addView below attaches, so the view
    // handed to bind stays the layout's root.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.framed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramedListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: with neither child present, only the recycler check runs before the break, so the
    // message names recycler even though header_container is also missing.
    missingId: {
      id = com.dranovel.docscanner.R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      return new FramedListBinding((FrameLayout) rootView, recycler, headerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
