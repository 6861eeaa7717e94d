/*
 * Wires click handling onto a native ad view once its ViewStub inflates. The inflated root gets a
 * FragmentClickListener with code 0, and a button inside it gets a ClickHandler with code 1, both
 * bound to the same NativeAdItemView.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewStub;

import com.google.android.material.button.MaterialButton;

import app.ui.listeners.ClickHandler;

public final class StubInflateListener implements ViewStub.OnInflateListener {
    public final NativeAdItemView parent;

    public StubInflateListener(NativeAdItemView nativeAdItemView) {
        this.parent = nativeAdItemView;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        NativeAdItemView nativeAdItemView = this.parent;
        // If the button's ID is absent from the inflated view, findViewById returns null and the
        // next call throws NullPointerException.
        view.setOnClickListener(new FragmentClickListener(nativeAdItemView, 0));
        ((MaterialButton) view.findViewById(2131362268)).setOnClickListener(new ClickHandler(nativeAdItemView, 1));
    }
}
