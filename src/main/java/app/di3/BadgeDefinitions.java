package app.di3;

import android.content.Context;

import com.dranovel.docscanner.platform.badge.BadgeStateStoreImpl;

/**
 * This class has no selector. Every call builds a new BadgeStateStoreImpl from the Context the
 * scope returns.
 */
public final class BadgeDefinitions implements Jb.p_2 {
    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before anything else, so an argument of the wrong type throws
        // ClassCastException.
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        Kb.m_2.e(scope, "$this$single");
        Kb.m_2.e(parameters, "it");
        return new BadgeStateStoreImpl((Context) scope.a(null, Kb.C_2.a(Context.class), null));
    }
}
