/*
 * A Function1 that acts on a Mavericks view model's current state in one of two ways, chosen by
 * kind. Kind 0 builds a new SignatureObject for the UserSignature payload and adds it to the
 * editor's signature list. Any other kind starts a check-in with the payload as its
 * CheckInResultHandler. The caller fixes the view model, payload and kind at construction, and
 * invoke then receives the state. The casts of viewModel, payload and state must match the kind,
 * or a ClassCastException is thrown. Every path returns Unit and reports its result only through
 * setState calls or the view model's events.
 */
package app.signature.editor;

import app.di.ModuleStateDispatcher;
import app.errors.InvalidImageSizeError;
import app.errors.SignatureLimitError;
import app.folder.callbacks.DocumentOpenAction;
import app.image.Rotation;
import app.main.navigation.SwitchLambda;
import app.signature.UserSignature;
import app.workbench.WorkbenchItem;

import com.airbnb.mvrx.MavericksViewModel;
import com.dranovel.docscanner.domain.document.SignatureObject;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorViewModel;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import ui.checkin.CheckInCoroutine;
import ui.checkin.CheckInResultHandler;
import ui.checkin.CheckInViewModel;
import ui.checkin.CheckInViewState;

public final class SignatureEditorActionHandler implements Function1 {
    /**
     * Branch selector for invoke: 0 places a signature, and every other value runs the check-in
     * path.
     */
    public final int kind;
    public final MavericksViewModel viewModel;
    /**
     * A UserSignature when kind is 0 and a CheckInResultHandler otherwise; invoke casts it without
     * any check.
     */
    public final Object payload;

    public SignatureEditorActionHandler(MavericksViewModel mavericksViewModel, Object obj, int i) {
        this.kind = i;
        this.viewModel = mavericksViewModel;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int height;
        Object payload = this.payload;
        MavericksViewModel mavericksViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                SignatureEditorState signatureEditorState = (SignatureEditorState) obj;
                SignatureEditorViewModel.SignatureEditorViewModelFactory signatureEditorViewModelFactory = SignatureEditorViewModel.factory;
                Intrinsics.checkNotNullParameter(signatureEditorState, "state");
                List<SignatureObject> list = signatureEditorState.signatureObjects;
                // With no signature list, or in the next check no page, nothing happens and no
                // error event is sent.
                if (list != null) {
                    SignatureEditorViewModel signatureEditorViewModel = (SignatureEditorViewModel) mavericksViewModel;
                    WorkbenchItem workbenchItem = signatureEditorViewModel.page;
                    if (workbenchItem != null) {
                        Wb.x_2 events = signatureEditorViewModel.events;
                        int width = signatureEditorState.baseImageWidth;
                        // Both base image sides must be positive, or an InvalidImageSizeError
                        // event is sent below. height is only assigned inside this condition, so
                        // it is read only after width has passed.
                        if (width > 0 && (height = signatureEditorState.baseImageHeight) > 0) {
                            // A page holds at most 10 signatures. With 10 or more already present,
                            // a SignatureLimitError event is sent and nothing is added.
                            if (list.size() >= 10) {
                                events.p(new SignatureEditorViewModel.SignatureEditorEvent.ShowError(SignatureLimitError.INSTANCE));
                                return Unit.INSTANCE;
                            }
                            Xb.f0_2 rotationFlow = workbenchItem.rotation;
                            int rotated;
                            // Any rotation that is not a multiple of 180 degrees, such as 90 or
                            // 270, swaps the page's width and height for the sizing below.
                            if (((Rotation) rotationFlow.getValue()).degrees % 180 != 0) {
                                rotated = 1;
                            } else {
                                rotated = 0;
                            }
                            // Target size is a quarter of the page, measured along the page's rotated axes
                            float targetWidth = (rotated != 0 ? height : width) * 0.25f;
                            // Example: a 1000x2000 page rotated by 90 degrees gives a targetWidth
                            // of 500 and a targetHeight of 250.
                            float targetHeight = (rotated == 0 ? height : width) * 0.25f;
                            UserSignature userSignature = (UserSignature) payload;
                            // Example: a 400x100 signature against that 500x250 target gives a
                            // widthScale of 1.25 and a heightScale of 2.5.
                            float widthScale = targetWidth / userSignature.imageWidth;
                            float heightScale = targetHeight / userSignature.imageHeight;
                            String uuid = UUID.randomUUID().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                            // The smaller scale keeps both sides inside the target, and it is then
                            // clamped to 0.1..2.0. The 1.25 from the example stays as it is, while
                            // a small signature needing 5.0 is capped at 2.0.
                            float coerceIn = RangesKt.coerceIn(Math.min(widthScale, heightScale), 0.1f, 2.0f);
                            // The object's rotation is the page rotation negated, so a page at 90
                            // degrees gives -90.
                            float degrees = -(float) ((Rotation) rotationFlow.getValue()).degrees;
                            String str = userSignature.id;
                            int imageWidth = userSignature.imageWidth;
                            int imageHeight = userSignature.imageHeight;
                            // The object gets a fresh random UUID as its own id, keeps the
                            // signature's id and pixel size, takes 0.5 for both of the next two
                            // arguments, and then takes the clamped scale and the rotation.
                            SignatureObject signatureObject = new SignatureObject(uuid, str, imageWidth, imageHeight, 0.5f, 0.5f, coerceIn, degrees);
                            // Two state updates in sequence: SwitchLambda(4) first, then
                            // DocumentOpenAction with the existing list and the new object.
                            signatureEditorViewModel.setState(new SwitchLambda(4));
                            signatureEditorViewModel.setState(new DocumentOpenAction(list, signatureObject, 1));
                            return Unit.INSTANCE;
                        }
                        events.p(new SignatureEditorViewModel.SignatureEditorEvent.ShowError(InvalidImageSizeError.INSTANCE));
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                CheckInViewState checkInViewState = (CheckInViewState) obj;
                CheckInViewModel.Factory factory = CheckInViewModel.factory;
                Intrinsics.checkNotNullParameter(checkInViewState, "state");
                // While a check-in is already in progress the call is a no-op, so repeated calls
                // do not start a second check-in.
                if (checkInViewState.isCheckingIn) {
                    return Unit.INSTANCE;
                }
                CheckInViewModel checkInViewModel = (CheckInViewModel) mavericksViewModel;
                // The state update comes before CheckInCoroutine is built from the view model and
                // the payload and handed to Ub.e_2.c with the view model's scope.
                checkInViewModel.setState(new ModuleStateDispatcher(3));
                CheckInViewModel checkInViewModel2 = (CheckInViewModel) mavericksViewModel;
                CheckInCoroutine checkInCoroutine = new CheckInCoroutine(checkInViewModel2, (CheckInResultHandler) payload, null);
                Ub.e_2.c(checkInViewModel2.viewModelScope, null, null, checkInCoroutine, 3);
                return Unit.INSTANCE;
        }
    }
}
