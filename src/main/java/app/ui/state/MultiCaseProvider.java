/*
 * A kind-switched supplier whose cases return a value built from the document dialog, a pixel
 * dimension from the target's resources, a wrapper around an image picker view model's events, the
 * application cache directory, or Unit after navigating up from the signature pad. Each branch
 * casts the target, so its type must match the kind.
 */
package app.ui.state;

import L.B0_2;

import android.app.Application;
import android.content.Context;

import app.ui.NavControllerExtensionsKt;

import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerViewModel;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

import Qb.KProperty;

import Xb.c_2;

import vb.Unit;

public final class MultiCaseProvider implements Jb.Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which of the shared lambda bodies runs
    public final Object invoke() {
        Object t = this.target;
        switch (this.kind) {
            case 0: {
                DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
                return B0_2.e((DocumentMenuDialogFragment) t);
            }
            case 1: {
                // The int is boxed to an Integer because invoke returns Object.
                return ((Context) t).getResources().getDimensionPixelSize(2131165569);
            }
            case 2: {
                Wb.d_2 events = ((ImagePickerViewModel) t).events;
                return new c_2(events);
            }
            case 3: {
                return ((Application) t).getCacheDir();
            }
            // Every kind above 3 reaches this branch, not just 4.
            default: {
                KProperty<Object>[] properties = SignaturePadFragment.properties;
                NavControllerExtensionsKt.navigateUpSafe((SignaturePadFragment) t);
                return Unit.INSTANCE;
            }
        }
    }
}
