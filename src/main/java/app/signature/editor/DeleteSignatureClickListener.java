/*
 * Deletes a saved user signature when the dialog button this listener is attached to is clicked.
 * The click takes the fragment's SignatureEditorViewModel and the chosen signature's id, builds a
 * DeleteUserSignatureCollector from them, and hands it to Ub.e_2.c together with the view model's
 * viewModelScope. The dialog argument and the button index are ignored, so any click routed here
 * starts the deletion.
 */
package app.signature.editor;

import android.content.DialogInterface;

import app.signature.UserSignature;

import com.dranovel.docscanner.ui.signatureeditor.DeleteUserSignatureCollector;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DeleteSignatureClickListener implements DialogInterface.OnClickListener {
    public final SignatureEditorFragment fragment;
    public final UserSignature signature;

    public DeleteSignatureClickListener(SignatureEditorFragment signatureEditorFragment, UserSignature userSignature) {
        this.fragment = signatureEditorFragment;
        this.signature = userSignature;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty<Object>[] kPropertyArr = SignatureEditorFragment.delegatedProperties;
        SignatureEditorViewModel viewModel = this.fragment.getViewModel();
        String str = this.signature.id;
        viewModel.getClass();
        // A null signature id makes the Kotlin null check throw here, before any collector is
        // built.
        Intrinsics.checkNotNullParameter(str, "signatureId");
        DeleteUserSignatureCollector deleteUserSignatureCollector = new DeleteUserSignatureCollector(viewModel, str, null);
        Ub.e_2.c(viewModel.viewModelScope, null, null, deleteUserSignatureCollector, 3);
    }
}
