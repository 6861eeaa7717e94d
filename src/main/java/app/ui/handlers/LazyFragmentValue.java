/*
 * Produces one of three values on demand, picked by kind. These are the select-tick drawable for a
 * document screen, a wrapper around a document edit view model's effect channel, or a value built
 * for a folder select child screen from its view model and a FolderSelectListener.
 */
package app.ui.handlers;

import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.folderselect.FolderSelectChildFragment;
import com.dranovel.docscanner.ui.folderselect.FolderSelectChildViewModel;

import app.folderselect.FolderSelectListener;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class LazyFragmentValue implements Function0 {
    public final int kind;
    public final Object target;

    public LazyFragmentValue(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                KProperty<Object>[] documentProperties = DocumentFragment.delegateProperties;
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this must run while it is attached.
                return j.a_2.a(((DocumentFragment) obj).requireContext(), R.drawable.ic_select_tick_24);
            }
            case 1: {
                Wb.d_2 effectChannel = ((DocumentEditViewModel) obj).effectChannel;
                // A new wrapper is made on each call, around the same channel object.
                return new Xb.c_2<>(effectChannel);
            }
            default: {
                FolderSelectChildFragment folderSelectChildFragment = (FolderSelectChildFragment) obj;
                return E0.D_2.e(folderSelectChildFragment, (FolderSelectChildViewModel) folderSelectChildFragment.viewModelDelegate.getValue(), new FolderSelectListener(folderSelectChildFragment));
            }
        }
    }
}
