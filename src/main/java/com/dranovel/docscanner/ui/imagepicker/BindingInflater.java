/*
 * Turns an inflater, an optional parent and an attach flag into a FragmentImagePickerBinding for
 * the image picker layout. The single shared INSTANCE is passed to ImagePickerFragment's base
 * constructor. invoke inflates the layout, then checks each required child in a fixed nested
 * order. It either returns the binding built from those children or throws, naming the first child
 * that came back null.
 */
package com.dranovel.docscanner.ui.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;
import com.dranovel.docscanner.ui.widgets.PictureCollectionView;

import databinding.FragmentImagePickerBinding;

import kotlin.jvm.functions.Function3;

import yl.h_2;

public final class BindingInflater
        extends h_2 implements Function3 {
    /**
     * Holds no state, so one instance serves every ImagePickerFragment.
     */
    public static final BindingInflater INSTANCE =
            new BindingInflater();

    public BindingInflater() {
        super(FragmentImagePickerBinding.class, "inflate", "inflate" +
                "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dranovel/docscanner/" +
                "databinding/FragmentImagePickerBinding;");
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = (Boolean) p3;
        // Inflating with false still lets the parent shape the layout params but never attaches
        // the view. The view is added by hand only when the flag is true, and that path needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.fragment_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so when any lookup yields null the code falls past
        // the nested checks with id still holding the failing child's id.
        int id = R.id.app_bar_layout;
        FlatAppBarLayout appBarLayout = (FlatAppBarLayout) bl.a_2.d(view,
                id);
        if (appBarLayout != null) {
            id = R.id.bottom_bar;
            FrameLayout bottomBarLayout = (FrameLayout) bl.a_2.d(view, id);
            if (bottomBarLayout != null) {
                id = R.id.content_container;
                FrameLayout contentContainerLayout = (FrameLayout) bl.a_2.d(view, id);
                if (contentContainerLayout != null) {
                    // The layout root must be a CoordinatorLayout, or this cast throws
                    // ClassCastException; it becomes the binding's root.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    id = R.id.empty_placeholder;
                    ViewStub viewStub = (ViewStub) bl.a_2.d(view, id);
                    if (viewStub != null) {
                        id = R.id.import_button;
                        MaterialButton materialButton = (MaterialButton) bl.a_2.d(view, id);
                        if (materialButton != null) {
                            id = R.id.picture_collection;
                            PictureCollectionView pictureCollectionView = (PictureCollectionView) bl.a_2.d(view, id);
                            if (pictureCollectionView != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) bl.a_2.d(view, id);
                                if (recyclerView != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) bl.a_2.d(view, id);
                                    if (toolbar != null) {
                                        return new FragmentImagePickerBinding(coordinatorLayout, bottomBarLayout, contentContainerLayout, viewStub, materialButton, pictureCollectionView, recyclerView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the toolbar lookup yields null, id is R.id.toolbar and the message ends
        // with that id's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
