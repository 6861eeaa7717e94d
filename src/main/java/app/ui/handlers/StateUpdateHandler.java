/*
 * Reacts to a value delivered for one of four view models, chosen by kind: a scan progress figure
 * for the document view model, a post-processing attribute to restamp with a filter mode, the
 * restore dialog state, or the camera state. Cases 0 and 2 and the default dispatch updates or
 * effects through the target view model and return vb.A_2.a; case 1 instead returns a new
 * attribute.
 */
package app.ui.handlers;

import app.camera.CameraState;
import app.util4.StyleResK;
import app.workbench.Workbench;
import com.dranovel.docscanner.domain.document.PostProcessingAttr;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogViewModel;
import com.dranovel.docscanner.ui.backup.RestoreState;
import com.dranovel.docscanner.ui.backup.StartRestoreCoroutine;
import com.dranovel.docscanner.ui.camera.CameraViewModel;
import com.dranovel.docscanner.ui.document.DocumentViewModel;
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel;
import imagefilter.FilterMode;

// State callback shared by several view models; kind picks which one.
public final class StateUpdateHandler implements Jb.l_2 {

    public final int kind;
    public final Object target;

    public StateUpdateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // value must be a non-null Float; unboxing null throws NullPointerException.
                float percentage = (Float) value;
                ScanningProgressUpdater update = new ScanningProgressUpdater(percentage);
                DocumentViewModel.Factory factory = DocumentViewModel.factory;
                ((DocumentViewModel) target).f(update);
                return vb.A_2.a;
            }
            case 1: {
                PostProcessingAttr it = (PostProcessingAttr) value;

                WorkbenchViewModel.Factory factory = WorkbenchViewModel.factory;
                // Returns a copy of the attribute carrying target as its FilterMode, with 0, 0, 0
                // and 14 passed as the remaining copy arguments.
                return PostProcessingAttr.copy(
                    it,
                    (FilterMode) target,
                    0, 0, 0, 14);
            }
            case 2: {
                RestoreDataDialogState state = (RestoreDataDialogState) value;

                RestoreDataDialogViewModel.Factory factory = RestoreDataDialogViewModel.factory;
                Kb.m_2.e(state, "state");
                // Restore starts only from RestoreState.Ready; any other view state leaves
                // everything untouched.
                if (!(state.viewState instanceof RestoreState.Ready)) {
                    return vb.A_2.a;
                }
                LambdaDispatcher update = new LambdaDispatcher(8);
                RestoreDataDialogViewModel viewModel = (RestoreDataDialogViewModel) target;

                // The LambdaDispatcher(8) update is sent to the view model before
                // StartRestoreCoroutine is launched on viewModel.b.
                viewModel.f(update);
                StartRestoreCoroutine block = new StartRestoreCoroutine(viewModel, null);
                Ub.e_2.c(viewModel.b, null, null, block, 3);
                return vb.A_2.a;
            }
            default: {
                CameraState state2 = (CameraState) value;

                CameraViewModel.Factory factory = CameraViewModel.factory;
                Kb.m_2.e(state2, "state");
                CameraViewModel viewModel2 = (CameraViewModel) target;
                Workbench workbenchItem = viewModel2.workbenchItem;

                // Nothing happens without a workbench item or while a picture is being taken.
                if (workbenchItem == null) {
                    return vb.A_2.a;
                }
                if (state2.isTakingPicture) {
                    return vb.A_2.a;
                }
                // With a workbench id, or when canAddItem returns true, the view model gets
                // InsetsAndStyleConfigurator(3) and Finish is sent on workbenchChannel; otherwise
                // ShowError carrying StyleResK.INSTANCE is sent instead.
                if (viewModel2.hasWorkbenchId() || workbenchItem.canAddItem()) {
                    viewModel2.f(new InsetsAndStyleConfigurator(3));
                    viewModel2.workbenchChannel.p(CameraViewModel.ViewEffect.Finish.INSTANCE);
                    return vb.A_2.a;
                }
                viewModel2.workbenchChannel.p(
                    new CameraViewModel.ViewEffect.ShowError(StyleResK.INSTANCE));
                return vb.A_2.a;
            }
        }
    }
}
