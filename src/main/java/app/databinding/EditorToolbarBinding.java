/*
 * Inflates editor_toolbar and binds its four views by ID. The field names differ from the IDs:
 * editText holds the view with ID label, container holds content_layout and button holds confirm,
 * while toolbar matches its ID. bind finds them in that order and throws a NullPointerException
 * naming the first one it cannot find.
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * The redeem code screen: the code field, the redeem button, the content container and the toolbar
 * under a CoordinatorLayout root.
 */
public final class EditorToolbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameters carry the lookup names and the constructor stores them under the field names.
   * The order label, contentLayout, confirm, toolbar matches the call in bind.
   */
  public EditorToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText label, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton confirm, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = confirm;
    this.container = contentLayout;
    this.editText = label;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.editor_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorToolbarBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The view with ID label must be a TextInputEditText. A plain TextView under that ID throws
      // ClassCastException at this assignment.
      id = com.dranovel.docscanner.R.id.label;
      TextInputEditText label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout. This cast runs only after all four children are
      // found.
      return new EditorToolbarBinding((CoordinatorLayout) rootView, label, contentLayout, confirm, toolbar);
    }
    // For example, if content_layout is missing, the message ends in id/content_layout, and
    // confirm and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
