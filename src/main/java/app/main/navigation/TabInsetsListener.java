package app.main.navigation;

import android.view.View;

import com.applovin.impl.tl;
import com.dranovel.docscanner.ui.main.MainViewModel;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import app.databinding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * One class serves three callbacks, and each casts owner to a different type, so an instance only
 * works for the callback matching the object it was built with; any other call throws
 * ClassCastException.
 */
public final class TabInsetsListener implements r1.r_2, s.a_2, w5.b_2 {
    public final Object owner;

    public TabInsetsListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public r1.g0_2 a(View view, r1.g0_2 windowInsets) {
        KProperty<Object>[] properties = TabHostFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(view, "view");
        r1.g0_2.k_2 impl = windowInsets.a;
        // bottom inset of the system bars
        int bottomInset = impl.g(7).d;
        TabHostFragment tabHostFragment = (TabHostFragment) this.owner;
        // The bottom inset becomes the view's bottom padding only while bottomPaddingEnabled is
        // true, otherwise bottom padding is 0; the other three sides keep their current padding.
        int paddingBottom = ((Boolean) Pa.d_2.c(((MainViewModel) tabHostFragment.mainViewModel$delegate.getValue()).bottomPaddingEnabled).b.getValue())
                .booleanValue() ? bottomInset : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        Object binding = tabHostFragment.binding;
        Intrinsics.checkNotNull(binding);
        MainScreenBinding mainScreenBinding = (MainScreenBinding) binding;
        // The bottom navigation receives only the bottom inset, while contentContainer gets the
        // full, unchanged insets.
        r1.g0_2 bottomOnlyInsets = impl.n(0, 0, 0, bottomInset);
        r1.J_2.b(mainScreenBinding.bottomNavigation, bottomOnlyInsets);
        Object binding2 = tabHostFragment.binding;
        Intrinsics.checkNotNull(binding2);
        r1.J_2.b(((MainScreenBinding) binding2).contentContainer, windowInsets);
        return r1.g0_2.b;
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.X((com.applovin.impl.sdk.ad.b_2) this.owner, (tl) obj);
    }

    @Override
    public void b(w5.a_2 handler) {
        t5.a_2 proxy = (t5.a_2) this.owner;
        synchronized (proxy) {
            // Handlers arriving while proxy.b is a w5.c_2 are also kept in proxy.c for a later
            // replay; this runs under the same lock as that replay.
            if (proxy.b instanceof w5.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.b(handler);
        }
    }
}
