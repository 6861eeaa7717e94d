/*
 * Bundles four zero-argument actions behind one class, each picked by the case index and given a
 * payload of the matching type. They wrap a context through ContextProvider, post an exit-to-top
 * event, set a SelectionReducer as the backup dialog view model's state, or expose a check-in view
 * model's event channel as a flow.
 */
package app.ui.epoxy;

import android.content.Context;

import com.dranovel.docscanner.ui.backup.BackupDataDialogFragment;
import com.dranovel.docscanner.ui.backup.BackupDataDialogViewModel;
import com.dranovel.docscanner.ui.main.EventBus;

import core.NoValue;
import app.exitdialog.ExitDialogFeature;
import flows.ChannelEventFlow;
import functions.NullaryFunction;
import providers.ContextProvider;
import app.documentsui.SelectionReducer;
import ui.checkin.CheckInViewModel;

public final class MultiCaseFunction0 implements NullaryFunction {
    public final int caseIndex;
    public final Object payload;

    public MultiCaseFunction0(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        Object payload = this.payload;
        // Any index other than 0, 1 or 2 takes the default branch, so its payload must be a
        // CheckInViewModel or the cast fails.
        switch (caseIndex) {
            case 0: {
                Context context = (Context) payload;
                return ContextProvider.provide(context);
            }
            case 1: {
                ExitDialogFeature feature = (ExitDialogFeature) payload;
                feature.eventBus.post(new EventBus.Event.ExitToTop());
                // The side-effect cases return NoValue.INSTANCE rather than null.
                return NoValue.INSTANCE;
            }
            case 2: {
                BackupDataDialogFragment fragment = (BackupDataDialogFragment) payload;
                {
                    BackupDataDialogViewModel viewModel = (BackupDataDialogViewModel) fragment.viewModelLazy.getValue();
                    viewModel.setState(new SelectionReducer(viewModel, 3));
                }
                return NoValue.INSTANCE;
            }
            default: {
                CheckInViewModel viewModel = (CheckInViewModel) payload;
                {
                    // Each call wraps the same channel in a new ChannelEventFlow.
                    return new ChannelEventFlow<>(viewModel.eventChannel);
                }
            }
        }
    }
}
