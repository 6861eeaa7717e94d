/*
 * Routes one shared click handler to seven actions by mode. These actions are forwarding a row's
 * listener, opening an exit-dialog fallback, starting a workbench from home, invoking a banner's
 * fallback callback, submitting a rename, stopping or finishing a backup, and requesting camera
 * permission. The target must be of the type its mode expects, otherwise the cast throws
 * ClassCastException.
 */
package app.ui.epoxy;

import android.view.View;

import com.dranovel.docscanner.ui.backup.BackupDataDialogFragment;
import com.dranovel.docscanner.ui.backup.BackupDataDialogViewModel;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.workbench.WorkbenchRenameDialogFragment;

import app.analytics.Events;
import app.exitdialog.NativeAdPresenter;
import app.launcher.ActivityLauncher;
import app.main.navigation.WorkbenchViewModel;
import app.permission.PermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.Job;

/** Click listener whose action on {@code target} is selected by {@code mode}. */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Forwards to the listener held in the row view's onClick field; when it is null
                // the click does nothing.
                View.OnClickListener onClickListener = ((SelectableItemView) obj).onClick;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                // Opens the fallback from the presenter's activity, then logs the click.
                ActivityLauncher.openFallback(((NativeAdPresenter) obj).activity);
                Events.ExitDialogEvents.group.click("fallback").log();
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) obj;
                KProperty<Object>[] kPropertyArr = HomeFragment.delegates;
                // Logs the camera click, then asks the tab host's view model to create a
                // workbench.
                Events.HomeEvents.instance.click("camera").log();
                ((WorkbenchViewModel) homeFragment.tabHostViewModel.getValue()).createWorkbench();
                return;
            case 3:
                // The Kotlin callback is optional; when it is unset the click is ignored.
                Function0<Unit> function0 = ((NativeBannerAdView) obj).onFallbackAdClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 4:
                WorkbenchRenameDialogFragment workbenchRenameDialogFragment = (WorkbenchRenameDialogFragment) obj;
                WorkbenchRenameDialogFragment.Companion companion = WorkbenchRenameDialogFragment.Companion;
                // Hands the click to the dialog's own rename submission.
                workbenchRenameDialogFragment.submitRename();
                return;
            case 5:
                BackupDataDialogFragment backupDataDialogFragment = (BackupDataDialogFragment) obj;
                BackupDataDialogFragment.Companion companion2 = BackupDataDialogFragment.Companion;
                BackupDataDialogViewModel value = (BackupDataDialogViewModel) backupDataDialogFragment.viewModel.getValue();
                Job startJob = value.startJob;
                Wb.x_2 events = value.events;
                // A running backup is cancelled and the dialog dismissed; otherwise it just finishes
                if (startJob != null) {
                    // startJob is cleared after cancelling so that a second click takes the finish
                    // branch instead of cancelling again.
                    startJob.cancel(null);
                    value.startJob = null;
                    // The dismissal is sent as an effect through the view model's events rather
                    // than done directly.
                    events.p(BackupDataDialogViewModel.Effect.Dismiss.INSTANCE);
                    return;
                } else {
                    events.p(BackupDataDialogViewModel.Effect.Finish.INSTANCE);
                    return;
                }
            default:
                CameraFragment cameraFragment = (CameraFragment) obj;
                KProperty<Object>[] kPropertyArr2 = CameraFragment.delegatedProperties;
                // When permission is already granted, the click neither logs nor requests
                // anything.
                if (cameraFragment.hasCameraPermission()) {
                    return;
                }
                // Logs the start of the permission flow before showing the request.
                Events.CameraEvents.permission.start("permission").log();
                ((PermissionHelper) cameraFragment.permissionHelperLazy.getValue()).requestPermission();
                return;
        }
    }
}
