/*
 * Binds the preferences layout: a LinearLayout root with a MaterialButton, a
 * CustomEpoxyRecyclerView, a CustomPreferenceNestedScrollView and a summary text. It has no
 * separate bind method and no one-argument inflate. The single inflate both builds the tree and
 * resolves the four child ids, so instances come only from a fresh inflation or the public
 * constructor.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomPreferenceNestedScrollView;

public final class PreferencesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CustomEpoxyRecyclerView recyclerList;

  @NonNull
  public final CustomPreferenceNestedScrollView scrollView;

  @NonNull
  public final TextView summaryText;

  public PreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull CustomEpoxyRecyclerView recyclerList,
      @NonNull CustomPreferenceNestedScrollView scrollView, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerList = recyclerList;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root itself. With
    // attachToParent true, the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Tracks the id under lookup. Each step sets it before searching, so when a search fails the
    // message names exactly that view.
    int id;
    missingId: {
      id = R.id.action_button;
      // The lookups pass the R constant directly rather than reading id, so id must be assigned
      // alongside each one to keep the error message matching the view that failed.
      MaterialButton actionButton = ViewBindings.<MaterialButton>findChildViewById(root, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      CustomEpoxyRecyclerView recyclerList =
          ViewBindings.<CustomEpoxyRecyclerView>findChildViewById(root, R.id.recycler_list);
      if (recyclerList == null) {
        break missingId;
      }

      // The cast happens here, before scroll_view and summary_text are checked. A root that is not
      // a LinearLayout throws ClassCastException even when those views are missing.
      LinearLayout rootView0 = (LinearLayout) root;
      id = R.id.scroll_view;
      CustomPreferenceNestedScrollView scrollView =
          ViewBindings.<CustomPreferenceNestedScrollView>findChildViewById(root, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.<TextView>findChildViewById(root, R.id.summary_text);
      if (summaryText == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root was already cast above.
      return new PreferencesBinding(rootView0, actionButton, recyclerList, scrollView,
          summaryText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
