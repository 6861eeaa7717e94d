/*
 * A kind-switched supplier in which each case casts the shared target to its expected type and
 * returns a value or Unit. The cases connect the document menu controller, wrap a setting's loaded
 * value, navigate up from the image picker, look up the storage service, pass 0 to the search
 * recycler, or return the context of a held container. Each kind must be paired with the matching
 * target type, or the cast fails when invoke runs.
 */
package app.ui.state;

import E0.D_2;

import Jb.Function0;

import Qb.KProperty;

import Xb.g0_2;

import android.os.storage.StorageManager;

import androidx.recyclerview.widget.RecyclerView;

import app.di.Setting;

import app.files.ExternalFileStore;

import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment;
import com.dranovel.docscanner.ui.search.SearchFragment;

import app.databinding.MainScreenBinding3;

import app.ui.NavControllerExtensionsKt;

import app.ads.admob.AdMobExitDialogHolder;

import vb.Unit;

public final class MultiCaseFunction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which of the shared lambda bodies runs
    public final Object invoke() {
        Object t = this.target;
        switch (this.kind) {
            case 0: {
                DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
                DocumentMenuDialogFragment f = (DocumentMenuDialogFragment) t;
                // This case wires in the document menu's building logic. It pairs the fragment and
                // its view model with a new BuildMenuController.
                return D_2.e(f, f.viewModel(), new BuildMenuController(f));
            }
            case 1: {
                return g0_2.a(((Setting) t).loadValue());
            }
            case 2: {
                KProperty<Object>[] properties = ImagePickerFragment.properties;
                NavControllerExtensionsKt.navigateUpSafe((ImagePickerFragment) t);
                return Unit.INSTANCE;
            }
            case 3: {
                return (StorageManager) f1.a_2.getSystemService(((ExternalFileStore) t).context, StorageManager.class);
            }
            case 4: {
                KProperty<Object>[] properties = SearchFragment.properties;
                MainScreenBinding3 binding = ((SearchFragment) t).binding;
                // When the binding or its recycler is null, for example when no view is present,
                // nothing is called and Unit is still returned.
                if (binding != null) {
                    RecyclerView recycler = binding.recycler;
                    if (recycler != null) {
                        recycler.h0(0);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 to 4 lands here.
                return ((AdMobExitDialogHolder) t).container.getContext();
            }
        }
    }
}
