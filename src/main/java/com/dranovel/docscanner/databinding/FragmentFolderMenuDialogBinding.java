/*
 * Binds the folder menu layout: a title text, a more button and an item list under a LinearLayout
 * root. Views come either from inflate, which creates the layout and passes its root on, or from
 * an existing view given to bind. bind returns only when all three children are found. Otherwise
 * it throws, naming the first missing view in the order title, more button, list.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of fragment_folder_menu_dialog.xml.
 */
public final class FragmentFolderMenuDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView titleTextView;
  @NonNull public final ImageButton moreButton;
  @NonNull public final EpoxyRecyclerView itemsRecycler;

  private FragmentFolderMenuDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull ImageButton moreButton, @NonNull EpoxyRecyclerView itemsRecycler) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.moreButton = moreButton;
    this.itemsRecycler = itemsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderMenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout's root, not the parent, and the parent only
    // provides layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_folder_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderMenuDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception below reports exactly the view that
    // broke out of the block.
    int id;
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.items_recycler;
      EpoxyRecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }
      // Cast last, so a wrong root type shows up as a ClassCastException only after all three
      // children are found.
      return new FragmentFolderMenuDialogBinding((LinearLayout) rootView, titleTextView, moreButton, itemsRecycler);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
