/*
 * Inflates the home layout into a FragmentHomeBinding, after checking that every required child
 * view exists. HomeFragment passes INSTANCE to its base class, which calls it with a
 * LayoutInflater, a parent ViewGroup and an attach flag. Children are looked up one by one in a
 * fixed order. The first missing one ends the chain, and its resource name is reported in a
 * NullPointerException.
 */
package com.dranovel.docscanner.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.FixedNavigationView;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;
import com.dranovel.docscanner.ui.widgets.WindowInsetsLinearLayout;

import databinding.FragmentHomeBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HomeFragmentBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Single shared instance, because the reference holds no state of its own.
     */
    public static final HomeFragmentBindingInflater INSTANCE = new HomeFragmentBindingInflater();

    public HomeFragmentBindingInflater() {
        // Describes itself as a reference to FragmentHomeBinding.inflate with this JVM signature,
        // which is the name and signature the reference reports.
        super(FragmentHomeBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dranovel/docscanner/databinding/FragmentHomeBinding;");
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        boolean attachToParent = (Boolean) o2;
        // The layout is always inflated with attachToParent false and added by hand afterwards, so
        // the root of the layout is returned rather than the parent. With the flag true, a null
        // parent makes addView throw a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // i always holds the id currently being checked, so when a lookup fails the error names
        // exactly that view.
        int i = R.id.add_fab;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.add_fab);
        if (extendedFloatingActionButton != null) {
            i = R.id.app_bar_layout;
            // The app bar, banner placeholder, content container and both coordinator views are
            // only checked for existence; they are not kept in the binding.
            if ((FlatAppBarLayout) ViewBindings.findChildViewById(inflate, R.id.app_bar_layout) != null) {
                i = R.id.banner_ad_placeholder;
                if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.banner_ad_placeholder) != null) {
                    i = R.id.banner_container;
                    // The banner container and banner root container are kept, because
                    // HomeFragment adds the AdView to the first and hides the second when there is
                    // no banner.
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.banner_container);
                    if (frameLayout != null) {
                        i = R.id.banner_root_container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.banner_root_container);
                        if (linearLayout != null) {
                            i = R.id.bottom_bar;
                            // The bottom bar is kept, because getAnchorView returns it during edit
                            // mode.
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_bar);
                            if (linearLayout2 != null) {
                                i = R.id.content_area;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.content_area);
                                if (frameLayout2 != null) {
                                    i = R.id.content_container;
                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content_container) != null) {
                                        i = R.id.coordinator_layout;
                                        if ((CoordinatorLayout) ViewBindings.findChildViewById(inflate, R.id.coordinator_layout) != null) {
                                            i = R.id.coordinator_layout_container;
                                            if ((WindowInsetsLinearLayout) ViewBindings.findChildViewById(inflate, R.id.coordinator_layout_container) != null) {
                                                i = R.id.delete_button;
                                                CustomImageButton customImageButton = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.delete_button);
                                                if (customImageButton != null) {
                                                    // The root is cast to DrawerLayout, so the layout's
                                                    // root element must be a DrawerLayout or this throws
                                                    // ClassCastException. The same object is stored both
                                                    // as the root and as drawerLayout.
                                                    DrawerLayout drawerLayout = (DrawerLayout) inflate;
                                                    i = R.id.empty_placeholder;
                                                    // empty_placeholder and permission_placeholder are
                                                    // ViewStubs, and HomeFragment sets inflate listeners
                                                    // on them.
                                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(inflate, R.id.empty_placeholder);
                                                    if (viewStub != null) {
                                                        i = R.id.epoxy_recycler_view;
                                                        // The recycler must be the custom Epoxy type,
                                                        // because HomeFragment attaches its controller to
                                                        // it.
                                                        CustomEpoxyRecyclerView customEpoxyRecyclerView = (CustomEpoxyRecyclerView) ViewBindings.findChildViewById(inflate, R.id.epoxy_recycler_view);
                                                        if (customEpoxyRecyclerView != null) {
                                                            i = R.id.move_button;
                                                            CustomImageButton customImageButton2 = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.move_button);
                                                            if (customImageButton2 != null) {
                                                                i = R.id.name_logo_view;
                                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.name_logo_view);
                                                                if (appCompatImageView2 != null) {
                                                                    i = R.id.navigation_view;
                                                                    // The navigation view is kept for the drawer menu,
                                                                    // whose remove-ads item HomeFragment updates.
                                                                    FixedNavigationView fixedNavigationView = (FixedNavigationView) ViewBindings.findChildViewById(inflate, R.id.navigation_view);
                                                                    if (fixedNavigationView != null) {
                                                                        i = R.id.permission_placeholder;
                                                                        ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(inflate, R.id.permission_placeholder);
                                                                        if (viewStub2 != null) {
                                                                            i = R.id.select_all_button;
                                                                            // The select-all checkbox, share button and toolbar
                                                                            // come last; a missing toolbar is the final case
                                                                            // that can still fail.
                                                                            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.select_all_button);
                                                                            if (materialCheckBox != null) {
                                                                                i = R.id.share_button;
                                                                                CustomImageButton customImageButton3 = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.share_button);
                                                                                if (customImageButton3 != null) {
                                                                                    i = R.id.toolbar;
                                                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                                    if (materialToolbar != null) {
                                                                                        // Arguments follow the order of
                                                                                        // FragmentHomeBinding's constructor, with
                                                                                        // drawerLayout passed twice.
                                                                                        return new FragmentHomeBinding(drawerLayout, extendedFloatingActionButton, frameLayout, linearLayout, linearLayout2, frameLayout2, customImageButton, drawerLayout, viewStub, customEpoxyRecyclerView, customImageButton2, appCompatImageView2, fixedNavigationView, viewStub2, materialCheckBox, customImageButton3, materialToolbar);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
