/*
 * Epoxy build callback for the signature editor list. For each user signature in the async result,
 * it adds one UserSignatureItemViewModel keyed by the signature's id. Each item carries the
 * signature, the fragment's signaturePadListener and an enabled flag. When the async result yields
 * null, no items are added and the list stays empty.
 */
package app.signature.editor;

import app.signature.UserSignature;
import app.ui.epoxy.UserSignatureItemView;
import app.ui.epoxy.UserSignatureItemViewModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.ModelCollector;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureListBuilder implements Function2 {
    public final SignatureEditorFragment fragment;

    public SignatureListBuilder(SignatureEditorFragment signatureEditorFragment) {
        this.fragment = signatureEditorFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UserSignatureItemView.UserSignatureItemListener userSignatureItemListener;
        ModelCollector modelCollector = (EpoxyController) obj;
        SignatureEditorState signatureEditorState = (SignatureEditorState) obj2;
        Intrinsics.checkNotNullParameter(modelCollector, "$this$simpleController");
        Intrinsics.checkNotNullParameter(signatureEditorState, "state");
        List<UserSignature> invoke = signatureEditorState.getUserSignaturesAsync().invoke();
        if (invoke != null) {
            for (UserSignature userSignature : invoke) {
                UserSignatureItemViewModel userSignatureItemViewModel = new UserSignatureItemViewModel();
                // Epoxy uses this id to match models between builds, so each signature's id
                // identifies its row.
                userSignatureItemViewModel.id(userSignature.getId());
                userSignatureItemViewModel.assignedProperties.set(0);
                userSignatureItemViewModel.userSignature = userSignature;
                boolean z = false;
                // Items are enabled only when the base image has a positive width and height. This
                // is the same check the placement code makes before adding a signature, where it
                // otherwise sends InvalidImageSizeError.
                if (signatureEditorState.getBaseImageWidth() > 0 && signatureEditorState.getBaseImageHeight() > 0) {
                    z = true;
                }
                userSignatureItemViewModel.isEnabled = z;
                userSignatureItemListener = this.fragment.signaturePadListener;
                userSignatureItemViewModel.eventListener = userSignatureItemListener;
                modelCollector.add(userSignatureItemViewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
