/*
 * Binds the bottom sheet layout: the emptyText text view and the recycler list, under a
 * LinearLayout root. inflate builds the view tree and hands its top view to bind. bind resolves
 * both children by ID and throws if either is absent, so a returned binding has both fields set.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * View binding of fragment_epoxy_bottom_sheet_dialog.xml (a bottom sheet with a subtitle and one list).
 */
public final class FragmentEpoxyBottomSheetDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView emptyText;
  @NonNull public final CustomEpoxyRecyclerView recycler;

  private FragmentEpoxyBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull CustomEpoxyRecyclerView recycler) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpoxyBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout's root rather than the parent. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_epoxy_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpoxyBottomSheetDialogBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was not found, and the exception message names it.
    // empty_text is checked before recycler.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with a ClassCastException, after both lookups
      // have passed.
      return new FragmentEpoxyBottomSheetDialogBinding((LinearLayout) rootView, emptyText, recycler);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
