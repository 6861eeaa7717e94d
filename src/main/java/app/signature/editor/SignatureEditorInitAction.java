/*
 * A Function1 run against the signature pad's current state to create a user signature. If the
 * state reports a save already under way, it returns at once. Otherwise it updates the state with
 * StateUpdater(6), then builds a CreateUserSignatureCollector from the view model and the
 * navigator and router given at construction. It passes that collector to Ub.e_2.c with the view
 * model's viewModelScope.
 */
package app.signature.editor;

import app.document.props.StateActionFunction1;
import app.folder.callbacks.ProviderLambda;
import app.ui.handlers.StateUpdater;

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureEditorInitAction implements Function1 {
    public final StateActionFunction1 navigator;
    public final ProviderLambda router;
    public final SignaturePadViewModel viewModel;

    public SignatureEditorInitAction(SignaturePadViewModel signaturePadViewModel, StateActionFunction1 stateActionFunction1, ProviderLambda providerLambda) {
        this.viewModel = signaturePadViewModel;
        this.navigator = stateActionFunction1;
        this.router = providerLambda;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SignaturePadState signaturePadState = (SignaturePadState) obj;
        SignaturePadViewModel.Companion companion = SignaturePadViewModel.companion;
        Intrinsics.checkNotNullParameter(signaturePadState, "state");
        // This guard stops a second creation from being started while isSaving is set.
        if (signaturePadState.isSaving) {
            return Unit.INSTANCE;
        }
        this.viewModel.setState(new StateUpdater(6));
        SignaturePadViewModel signaturePadViewModel = this.viewModel;
        CreateUserSignatureCollector createUserSignatureCollector = new CreateUserSignatureCollector(signaturePadViewModel, this.navigator, this.router, null);
        Ub.e_2.c(signaturePadViewModel.viewModelScope, null, null, createUserSignatureCollector, 3);
        return Unit.INSTANCE;
    }
}
