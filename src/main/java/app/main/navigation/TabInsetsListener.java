package app.main.navigation;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import databinding.FragmentTabHostBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * The tab host's window insets: the bottom system bar goes to the bottom navigation (and to the
 * host's padding while MainViewModel.bottomPaddingEnabled), the content gets the full insets.
 */
public final class TabInsetsListener implements OnApplyWindowInsetsListener {
    public final Object owner;

    public TabInsetsListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        // bottom inset of the system bars
        int bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        TabHostFragment tabHostFragment = (TabHostFragment) this.owner;
        // The bottom inset becomes the view's bottom padding only while bottomPaddingEnabled is
        // true, otherwise bottom padding is 0; the other three sides keep their current padding.
        int paddingBottom = tabHostFragment.getMainViewModel().getBottomPaddingEnabled().getValue()
                .booleanValue() ? bottomInset : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        FragmentTabHostBinding binding = tabHostFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // The bottom navigation receives only the bottom inset, while the content gets the full,
        // unchanged insets.
        WindowInsetsCompat bottomOnlyInsets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, bottomInset))
                .build();
        ViewCompat.dispatchApplyWindowInsets(binding.bottomNavigation, bottomOnlyInsets);
        ViewCompat.dispatchApplyWindowInsets(binding.contentLayout, windowInsets);
        return WindowInsetsCompat.CONSUMED;
    }
}
