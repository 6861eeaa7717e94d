/*
 * Wraps the inflated More screen so callers get its app bar and Epoxy list as typed fields instead
 * of repeated lookups. inflate builds the view tree and hands it to bind, which finds both
 * children by id and constructs the binding. getRoot returns the same root that bind received, so
 * a fragment can return it as its view.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranovel.docscanner.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of fragment_more.xml: the More tab's app bar and list.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final EpoxyRecyclerView epoxyRecyclerView;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull EpoxyRecyclerView epoxyRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.epoxyRecyclerView = epoxyRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only supplies its layout params; attaching is
    // a separate addView step. With attachToParent true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the exception below names the view that
    // failed. If the app bar is missing, the message names app_bar_layout and the list lookup
    // never runs.
    int id = R.id.app_bar_layout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout != null) {
      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView != null) {
        // Reached only when both children were found; the root must be a LinearLayout or this cast
        // throws ClassCastException.
        return new FragmentMoreBinding((LinearLayout) rootView, appBarLayout, epoxyRecyclerView);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
