/*
 * Acts both as a window insets callback for a full screen bottom sheet dialog and as an adapter
 * initialization completion listener. host is cast to whichever type the called method needs. On
 * insets it sets the view's bottom padding from the keyboard insets while those are non-zero,
 * otherwise from the system bars. It returns the insets unchanged.
 */
package app.ui.listeners;

import android.view.View;

import com.applovin.impl.fi;
import com.applovin.mediation.adapter.MaxAdapter;
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment;
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import r1.g0_2;
import r1.r_2;

public final class InsetsListener implements r_2, MaxAdapter.OnCompletionListener {
    public final Object host;

    public InsetsListener(Object host) {
        this.host = host;
    }

    @Override
    public g0_2 a(View view, g0_2 insets) {
        DocumentPageTitleMemoDialogFragment.Companion companion = DocumentPageTitleMemoDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(view, "view");
        g0_2.k_2 impl = insets.a;
        // Type mask 8 is the IME, 7 the system bars.
        i1.b_2 imeInsets = impl.g(8);
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        i1.b_2 systemBarInsets = impl.g(7);
        Intrinsics.checkNotNullExpressionValue(systemBarInsets, "getInsets(...)");
        // A non-zero IME value counts as the keyboard showing. For example, imeInsets.d 800 with
        // systemBarInsets.d 48 gives padding 800, while imeInsets.d 0 gives 48.
        boolean isImeVisible = imeInsets.d > 0;
        int paddingBottom = !isImeVisible ? systemBarInsets.d : imeInsets.d;
        // Only the bottom padding changes; the current left, top and right padding are kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        if (isImeVisible) {
            ((BaseAppBottomSheetDialogFragment.FullScreenBottomSheetDialog) host).h().C(3);
        }
        return insets;
    }

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String errorMessage) {
        // Forwards the status and error message together with host, which must be an fi when this
        // callback is used.
        com.applovin.impl.mediation.e_2.b((fi) host, initializationStatus, errorMessage);
    }
}
