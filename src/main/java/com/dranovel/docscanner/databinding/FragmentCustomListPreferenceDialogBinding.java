/*
 * Binds the shared list preference dialog: a summary text, a NestedScrollView wrapping an
 * EpoxyRecyclerView for the rows, and one action button. inflate creates the tree from the layout
 * and delegates to bind. bind resolves all four children by id and either returns a binding with
 * every field set or throws. The dialog code then works only through these public final fields and
 * getRoot.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranovel.docscanner.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_custom_list_preference_dialog.xml (the list preference dialogs: title, scrolling row list, cancel).
 */
public final class FragmentCustomListPreferenceDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView summaryText;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final EpoxyRecyclerView recyclerList;
  @NonNull public final MaterialButton actionButton;

  private FragmentCustomListPreferenceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView summaryText, @NonNull NestedScrollView scrollView, @NonNull EpoxyRecyclerView recyclerList, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.summaryText = summaryText;
    this.scrollView = scrollView;
    this.recyclerList = recyclerList;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomListPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout parameters correct. The
    // root is added only when attachToParent is true, in which case parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_list_preference_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomListPreferenceDialogBinding bind(@NonNull View rootView) {
    TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summary_text);
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
    EpoxyRecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recycler_list);
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
    // All four lookups finish before this one check, so the thrown message names the layout but
    // not the missing view.
    if (summaryText == null || scrollView == null || recyclerList == null || actionButton == null) {
      throw new NullPointerException("Missing required view in fragment_custom_list_preference_dialog");
    }
    // The root view must itself be a LinearLayout for this cast to succeed; otherwise a
    // ClassCastException is thrown instead of the missing-view error.
    return new FragmentCustomListPreferenceDialogBinding((LinearLayout) rootView, summaryText, scrollView, recyclerList, actionButton);
  }
}
