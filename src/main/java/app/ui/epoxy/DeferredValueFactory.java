/*
 * Produces one of three values on demand, chosen by kind, from a target whose real type depends on
 * that kind. Kind 0 passes the target as a Context to ContextStateFactory.create. Kind 1 builds an
 * ed.b_2 from a string resource read through a DatePatternFormatter's context. Any other kind
 * returns a File named ___sharedstate inside a SharedStateManager's files directory. The target is
 * cast only in invoke, so a target and kind that do not match throw ClassCastException there and
 * not in the constructor.
 */
package app.ui.epoxy;

import android.content.Context;

import app.sharedstate.SharedStateManager;

import java.io.File;
import java.util.Locale;

import pdfcreation.DatePatternFormatter;
import state.ContextStateFactory;

public final class DeferredValueFactory implements Jb.a_2 {
    public final int kind;
    public final Object target;

    public DeferredValueFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    
    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return ContextStateFactory.create((Context) obj);
            case 1:
                String string = ((DatePatternFormatter) obj).context.getString(2131951879);
                ed.b_2 formatter = ed.b_2.b(string);
                cd.p_2 systemZone = cd.p_2.o();
                // If f already equals cd.p_2.o(), the same instance is returned. If not, a new
                // ed.b_2 is built that keeps the other five fields and takes that value as its
                // last argument.
                if (!util.Equality.areEqual(formatter.f, systemZone)) {
                    Locale locale = formatter.b;
                    dd.m_2 zone = formatter.e;
                    ed.c_2.d_2 printerParser = formatter.a;
                    ed.i_2 decimalStyle = formatter.c;
                    ed.j_2 resolverStyle = formatter.d;
                    return new ed.b_2(printerParser, locale, decimalStyle, resolverStyle, zone, systemZone);
                }
                return formatter;
            default:
                // The File is only constructed from the directory and the name. Nothing here
                // creates it on disk.
                File file = ((SharedStateManager) obj).context.getFilesDir();
                return new File(file, "___sharedstate");
        }
    }
}
