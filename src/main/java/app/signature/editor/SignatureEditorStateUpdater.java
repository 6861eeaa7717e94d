/*
 * A Function1 with two separate jobs, chosen by kind. Kind 0 takes the signature editor state and
 * writes its signature objects back to the workbench page. It then either starts a save or emits
 * OnFinishedEdit. Any other kind renders a RestoreDataDialogState into the restore dialog's views:
 * each container shows only for its RestoreState type, the buttons follow the state, and the
 * visible container's message text is filled in. target must be a SignatureEditorViewModel for
 * kind 0 and a RestoreDataDialogFragment otherwise, and it is cast without a check.
 */
package app.signature.editor;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.backup.restore.RestoreDataUseCase;
import app.databinding.RestoreDataDialogBinding;
import app.imagepicker.state.UiActionLambda;
import app.util.StringConcat;

import com.dranovel.docscanner.R;
import com.dranovel.docscanner.domain.document.SignatureObject;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState;
import com.dranovel.docscanner.ui.backup.RestoreState;
import com.dranovel.docscanner.ui.signatureeditor.SaveCollector;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorViewModel;

import app.workbench.WorkbenchEntry;
import app.workbench.WorkbenchItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureEditorStateUpdater implements Function1 {
    /**
     * 0 selects the signature editor commit, and every other value selects rendering of the
     * restore dialog.
     */
    public final int kind;
    public final Object target;

    public SignatureEditorStateUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                SignatureEditorState signatureEditorState = (SignatureEditorState) obj;
                SignatureEditorViewModel.SignatureEditorViewModelFactory signatureEditorViewModelFactory = SignatureEditorViewModel.factory;
                Intrinsics.checkNotNullParameter(signatureEditorState, "state");
                SignatureEditorViewModel signatureEditorViewModel = (SignatureEditorViewModel) target;
                // Nothing is written while the workbench or page is missing or a save is already
                // running, so repeated calls do not start parallel saves.
                if (signatureEditorViewModel.workbench == null || signatureEditorViewModel.page == null || signatureEditorState.isSaving) {
                    return Unit.INSTANCE;
                }
                WorkbenchItem workbenchItem = signatureEditorViewModel.page;
                List<SignatureObject> list = signatureEditorState.signatureObjects;
                // A null object list leaves the page's objects untouched, but the save or finish
                // step below still runs.
                if (list != null) {
                    // The list goes through wb.u_2.m0 with the argument 10, and the result is
                    // given to the page's signatureObjects holder through i.
                    List list2 = wb.u_2.m0((Iterable) list, 10);
                    Xb.f0_2 signatureObjectsFlow = workbenchItem.signatureObjects;
                    signatureObjectsFlow.getClass();
                    signatureObjectsFlow.i(null, list2);
                }
                // Only DocumentEntry mode saves here: the state is updated with UiActionLambda(6)
                // and a SaveCollector goes to Ub.e_2.c. In every other mode the OnFinishedEdit
                // event is sent instead.
                if (signatureEditorViewModel.workbench.mode instanceof WorkbenchEntry.DocumentEntry) {
                    signatureEditorViewModel.setState(new UiActionLambda(6));
                    SaveCollector saveCollector = new SaveCollector(signatureEditorViewModel, null);
                    Ub.e_2.c(signatureEditorViewModel.viewModelScope, null, null, saveCollector, 3);
                } else {
                    signatureEditorViewModel.events.p(SignatureEditorViewModel.SignatureEditorEvent.OnFinishedEdit.instance);
                }
                return Unit.INSTANCE;
            default:
                RestoreDataDialogState restoreDataDialogState = (RestoreDataDialogState) obj;
                RestoreDataDialogFragment.Companion companion = RestoreDataDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(restoreDataDialogState, "state");
                // binding is read again and null-checked before each view is touched, so a null
                // binding throws at the first access.
                RestoreDataDialogFragment fragment = (RestoreDataDialogFragment) target;
                ViewBinding viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                RestoreState restoreState = restoreDataDialogState.viewState;
                // isRestoring also sets the keep-screen-on flag on the root view, so the screen
                // stays on only while a restore runs.
                boolean isRestoring = restoreState instanceof RestoreState.Restoring;
                ((RestoreDataDialogBinding) viewBinding).rootView.setKeepScreenOn(isRestoring);
                ViewBinding viewBinding2 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                View readingContainer = ((RestoreDataDialogBinding) viewBinding2).readingContainer;
                Intrinsics.checkNotNullExpressionValue(readingContainer, "readingContainer");
                boolean isIdle = restoreState instanceof RestoreState.Idle;
                // 0 and 8 are View.VISIBLE and View.GONE, and each container is shown only for its
                // matching RestoreState type.
                readingContainer.setVisibility(isIdle ? 0 : 8);
                ViewBinding viewBinding3 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding3);
                View readyContainer = ((RestoreDataDialogBinding) viewBinding3).readyContainer;
                Intrinsics.checkNotNullExpressionValue(readyContainer, "readyContainer");
                boolean isReady = restoreState instanceof RestoreState.Ready;
                readyContainer.setVisibility(isReady ? 0 : 8);
                ViewBinding viewBinding4 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding4);
                View restoringContainer = ((RestoreDataDialogBinding) viewBinding4).restoringContainer;
                Intrinsics.checkNotNullExpressionValue(restoringContainer, "restoringContainer");
                restoringContainer.setVisibility(isRestoring ? 0 : 8);
                ViewBinding viewBinding5 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding5);
                View restoredContainer = ((RestoreDataDialogBinding) viewBinding5).restoredContainer;
                Intrinsics.checkNotNullExpressionValue(restoredContainer, "restoredContainer");
                boolean isRestored = restoreState instanceof RestoreState.Restored;
                restoredContainer.setVisibility(isRestored ? 0 : 8);
                ViewBinding viewBinding6 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding6);
                View errorContainer = ((RestoreDataDialogBinding) viewBinding6).errorContainer;
                Intrinsics.checkNotNullExpressionValue(errorContainer, "errorContainer");
                boolean isError = restoreState instanceof RestoreState.Error;
                errorContainer.setVisibility(isError ? 0 : 8);
                ViewBinding viewBinding7 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding7);
                View cancelButton = ((RestoreDataDialogBinding) viewBinding7).cancelButton;
                Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelButton");
                // The cancel and restore buttons appear only in Idle and Ready. Because enabled
                // follows isReady, the restore button is visible but disabled in Idle.
                cancelButton.setVisibility(!isIdle && !isReady ? 8 : 0);
                ViewBinding viewBinding8 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding8);
                View restoreButton = ((RestoreDataDialogBinding) viewBinding8).restoreButton;
                Intrinsics.checkNotNullExpressionValue(restoreButton, "restoreButton");
                restoreButton.setVisibility(!isIdle && !isReady ? 8 : 0);
                ViewBinding viewBinding9 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding9);
                ((RestoreDataDialogBinding) viewBinding9).restoreButton.setEnabled(isReady);
                ViewBinding viewBinding10 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding10);
                View closeButton = ((RestoreDataDialogBinding) viewBinding10).closeButton;
                Intrinsics.checkNotNullExpressionValue(closeButton, "closeButton");
                // The close button appears only once the restore has ended, in the Restored or
                // Error state.
                closeButton.setVisibility(isRestored || isError ? 0 : 8);
                // Only the message of the visible state is updated; any other state, Idle
                // included, sets no text.
                if (isReady) {
                    RestoreState.Ready ready = (RestoreState.Ready) restoreState;
                    int documentCount = ready.backupMetadata.documents.size();
                    int folderCount = ready.backupMetadata.folders.size();
                    // Pluralized counts of the backup metadata's documents and folders lists fill
                    // the two arguments of restore_preparation_content. The result is parsed as
                    // HTML before it is shown.
                    String quantityString = fragment.getResources().getQuantityString(R.plurals.documents, documentCount, Integer.valueOf(documentCount));
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    String quantityString2 = fragment.getResources().getQuantityString(R.plurals.folders, folderCount, Integer.valueOf(folderCount));
                    Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
                    ViewBinding viewBinding11 = fragment.binding;
                    Intrinsics.checkNotNull(viewBinding11);
                    Spanned spanned = Html.fromHtml(fragment.getString(R.string.restore_preparation_content, quantityString, quantityString2));
                    ((RestoreDataDialogBinding) viewBinding11).readyMessageText.setText(spanned);
                } else if (isRestoring) {
                    ViewBinding viewBinding12 = fragment.binding;
                    Intrinsics.checkNotNull(viewBinding12);
                    // progress is multiplied by 100 and truncated by the int cast, so 0.456
                    // becomes 45 and is shown as "45%".
                    String percentText = StringConcat.concat((int) (((RestoreState.Restoring) restoreState).progress * 100), "%");
                    ((RestoreDataDialogBinding) viewBinding12).progressText.setText(percentText);
                } else if (isRestored) {
                    // Same layout as the Ready message, but the counts come from the RestoreResult
                    // and the text from restore_finished_content.
                    RestoreDataUseCase.RestoreResult restoreResult = ((RestoreState.Restored) restoreState).restoreResult;
                    int documentCount = restoreResult.documentCount;
                    String quantityString3 = fragment.getResources().getQuantityString(R.plurals.documents, documentCount, Integer.valueOf(documentCount));
                    Intrinsics.checkNotNullExpressionValue(quantityString3, "getQuantityString(...)");
                    Resources resources = fragment.getResources();
                    int folderCount = restoreResult.folderCount;
                    String quantityString4 = resources.getQuantityString(R.plurals.folders, folderCount, Integer.valueOf(folderCount));
                    Intrinsics.checkNotNullExpressionValue(quantityString4, "getQuantityString(...)");
                    ViewBinding viewBinding13 = fragment.binding;
                    Intrinsics.checkNotNull(viewBinding13);
                    Spanned spanned = Html.fromHtml(fragment.getString(R.string.restore_finished_content, quantityString3, quantityString4));
                    ((RestoreDataDialogBinding) viewBinding13).restoredMessageText.setText(spanned);
                } else if (isError) {
                    ViewBinding viewBinding14 = fragment.binding;
                    // The Error state carries a string resource id, so setText resolves the
                    // message from resources instead of taking text.
                    Intrinsics.checkNotNull(viewBinding14);
                    ((RestoreDataDialogBinding) viewBinding14).errorMessageText.setText(((RestoreState.Error) restoreState).errorMessageResId);
                }
                return Unit.INSTANCE;
        }
    }
}
