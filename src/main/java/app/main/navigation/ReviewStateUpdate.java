/*
 * Reducer that ignores the current badge state and returns a new BadgeViewState holding the
 * captured enabled flag.
 */
package app.main.navigation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewStateUpdate implements Function1 {
    public final boolean $enabled;

    public ReviewStateUpdate(boolean enabled) {
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((BadgeViewState) obj, "$this$setState");
        return new BadgeViewState(this.$enabled);
    }
}
