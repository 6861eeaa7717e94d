/*
 * Handles two unrelated clicks, picked by the case index. Case 0 forwards the click to a paging
 * item view's delete listener. Any other index logs a rotate event and sets a ControllerBuilder as
 * the new state of the workbench fragment's view model.
 */
package app.ui.epoxy;

import android.view.View;

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import app.ui.binding.ControllerBuilder;
import app.analytics.Events;
import mvi.StateViewModel;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object payload;

    public MultiActionClickListener(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public void onClick(View it) {
        Object payload = this.payload;
        // The payload's type must match the case, or the cast fails with ClassCastException.
        switch (caseIndex) {
            case 0: {
                WorkbenchPagingItemView view = (WorkbenchPagingItemView) payload;
                {
                    {
                        View.OnClickListener listener = view.onDeleteClick;
                        if (listener != null) {
                            {
                                // The item view itself is passed to the delete listener, not the
                                // clicked view; with a null listener the click does nothing.
                                listener.onClick(view);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                WorkbenchFragment fragment = (WorkbenchFragment) payload;
                // The analytics event is logged before the state is changed.
                Events.WorkbenchEvents.INSTANCE.click("rotate").log();
                {
                    StateViewModel viewModel = fragment.getViewModel();
                    viewModel.setState(new ControllerBuilder(viewModel, 1));
                }
                return;
            }
        }
    }
}
