/*
 * Binds the document_list screen: a CoordinatorLayout root with an app bar and toolbar, a
 * select-all checkbox and count text, a recycler, an empty-state container, a bottom bar with
 * delete, move and share buttons, an extended add button and a ViewStub. bind resolves thirteen
 * child ids in a fixed order and passes the views positionally to the constructor. Construction
 * happens only after every lookup succeeds. One child, selection_bar, is not kept as a view; it is
 * handed to a nested binding, whose own checks run in the middle of this sequence.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

public final class DocumentListBinding implements ViewBinding {
  /**
   * Must be the layout's top element; bind casts the root to CoordinatorLayout only after all
   * thirteen lookups pass.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ExtendedFloatingActionButton addFab;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CustomImageButton deleteButton;

  @NonNull
  public final CustomImageButton moveButton;

  @NonNull
  public final CustomImageButton shareButton;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  /**
   * Holds a nested binding built from the selection_bar view rather than the view itself, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final EmptyLinearBinding selectionBar;

  @NonNull
  public final FlatAppBarLayout appBar;

  @NonNull
  public final MaterialCheckBox selectAllCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView countText;

  /**
   * A ViewStub is replaced in the hierarchy by its layout once inflated. After that, this
   * reference no longer points at a view in the tree, and the view returned by inflate() is the
   * one to keep.
   */
  @NonNull
  public final ViewStub stubView;

  /**
   * Parameters are in a different order from the fields. deleteButton, moveButton and
   * shareButton are all CustomImageButton, and swapping them compiles and wires the wrong action.
   */
  public DocumentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addFab, @NonNull FlatAppBarLayout appBar,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout emptyContainer,
      @NonNull CustomImageButton deleteButton, @NonNull ViewStub stubView,
      @NonNull CustomEpoxyRecyclerView recycler, @NonNull CustomImageButton moveButton,
      @NonNull EmptyLinearBinding selectionBar, @NonNull MaterialCheckBox selectAllCheckBox,
      @NonNull CustomImageButton shareButton, @NonNull TextView countText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.addFab = addFab;
    this.bottomBar = bottomBar;
    this.deleteButton = deleteButton;
    this.moveButton = moveButton;
    this.shareButton = shareButton;
    this.recycler = recycler;
    this.selectionBar = selectionBar;
    this.appBar = appBar;
    this.selectAllCheckBox = selectAllCheckBox;
    this.toolbar = toolbar;
    this.countText = countText;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are ignored and nothing is attached, so the caller
    // adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root and not the parent, which is
    // the view bind expects.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.document_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // The lookups run in the constructor's parameter order. Example: with every view present
    // except count_text, the first eleven checks pass, the twelfth breaks, and the message ends
    // with id/count_text.
    missingId: {
      id = com.dranovel.docscanner.R.id.add_fab;
      ExtendedFloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.app_bar;
      FlatAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.delete_button;
      CustomImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.stub_view;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.move_button;
      CustomImageButton moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.selection_bar;
      // Fetched as a plain View because only its presence is checked here; the nested bind that
      // follows needs it as a root.
      View selectionBarView = ViewBindings.findChildViewById(rootView, id);
      if (selectionBarView == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups at this point. Any exception it throws leaves this
      // method at once, before select_all_check_box and the later ids are checked.
      EmptyLinearBinding selectionBar = EmptyLinearBinding.bind(selectionBarView);
      id = com.dranovel.docscanner.R.id.select_all_check_box;
      MaterialCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.share_button;
      CustomImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Arguments are in lookup order, which matches the constructor's parameters one for one.
      // Reordering the lookups above leaves this call valid, but reordering the parameters means
      // this list must change with them.
      return new DocumentListBinding((CoordinatorLayout) rootView, addFab, appBar, bottomBar, emptyContainer, deleteButton, stubView, recycler, moveButton, selectionBar, selectAllCheckBox, shareButton, countText, toolbar);
    }
    // Runs only after a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
