/*
 * Turns a LayoutInflater, a parent ViewGroup and an attach flag into a
 * FragmentReviewStep1DialogBinding by inflating a fixed layout resource and looking up its child
 * views by ID. The single shared INSTANCE is the function reference handed to the dialog
 * fragment's base class, which supplies the three arguments to invoke. Lookup stops at the first
 * missing child with a NullPointerException naming the absent resource, so a binding is returned
 * only when all five looked-up children exist.
 */
package com.dranovel.nomadmusic.ui.reviewrequestdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import bindings.ChildViews;

import com.google.android.material.button.MaterialButton;

import databinding.FragmentReviewStep1DialogBinding;

import functions.TriFunction;

import runtime.FunctionRef;

/** Inflates the dialog layout and binds its required child views. */
public final class InflateFunction extends FunctionRef implements TriFunction {
    public static final InflateFunction INSTANCE;

    static {
        // The arity of 3 matches the three arguments that invoke casts from its Object parameters.
        INSTANCE = new InflateFunction(3, FragmentReviewStep1DialogBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dranovel/docscanner/databinding/FragmentReviewStep1DialogBinding;", 0);
    }

    public InflateFunction(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final LayoutInflater p0 = (LayoutInflater)o;
        final ViewGroup p2 = (ViewGroup)o2;
        final boolean b = (Boolean)o3;
        // Passing attachToRoot false makes inflate return the new layout root rather than the
        // parent, so the addView below decides attaching; when the flag is true the parent must be
        // non-null.
        final View inflate = p0.inflate(2131558555, p2, false);
        if (b) {
            p2.addView(inflate);
        }
        final AppCompatImageView viewById = (AppCompatImageView)ChildViews.find(2131362124, inflate);
        if (viewById == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362124)));
        }
        // The layout root must be a FrameLayout or this cast throws ClassCastException; the same
        // root fills two slots of the binding constructor.
        final FrameLayout frameLayout = (FrameLayout)inflate;
        final MaterialButton viewById2 = (MaterialButton)ChildViews.find(2131362382, inflate);
        if (viewById2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362382)));
        }
        if ((LinearLayout)ChildViews.find(2131362386, inflate) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362386)));
        }
        final MaterialButton viewById3 = (MaterialButton)ChildViews.find(2131362680, inflate);
        if (viewById3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362680)));
        }
        if ((TextView)ChildViews.find(2131362955, inflate) != null) {
            return new FragmentReviewStep1DialogBinding(frameLayout, viewById, frameLayout, viewById2, viewById3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362955)));
    }
}
