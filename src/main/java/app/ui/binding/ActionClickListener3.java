/*
 * Dispatches a view click to one of four actions, chosen by the kind passed to the constructor,
 * against the target object stored alongside it. Kind 0 starts text extraction for the current
 * page of a document edit screen and then sets a flag in that screen's view model. Kind 1 forwards
 * a thumbnail's page to its listener, and kind 2 switches the workbench tool to adjustment. Any
 * other kind asks the camera screen to exit. The target must have the type the chosen branch casts
 * it to, or the click fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import app.analytics.Events;
import app.ui.epoxy.PageThumbnailView;
import app.ui.handlers.SetStateLambda;
import app.workbench.screen.ToolType;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;
import com.dranovel.docscanner.ui.main.StartTextExtractionSuspendLambda;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import coroutines.Builders;
import mavericks.MavericksViewModel;
import reflect.KProperty;
import shared.PointMath;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own cases and every other value falls
     * to the camera exit.
     */
    public final int kind;
    /**
     * Receiver of the action, held untyped and cast per branch in onClick.
     */
    public final Object target;

    public ActionClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                KProperty<Object>[] delegatedProperties = DocumentEditFragment.$$delegatedProperties;
                DocumentEditFragment documentEditFragment = (DocumentEditFragment) target;
                documentEditFragment.getClass();
                Events.DocumentEditEvents.instance.click("extractText").send();
                Integer pageId = documentEditFragment.getPageId();
                // The page is looked up only when a page id exists; a null id or a null lookup
                // result leaves the click with no effect beyond the analytics event already sent.
                DocumentPage page = pageId != null ? (DocumentPage) PointMath.awaitFirst(documentEditFragment.getViewModel(), new PageAtIndexFunction(pageId.intValue())) : null;
                if (page != null) {
                    MainViewModel mainViewModel = (MainViewModel) documentEditFragment.mainViewModel.getValue();
                    long id = page.getId();
                    mainViewModel.getClass();
                    StartTextExtractionSuspendLambda extraction = new StartTextExtractionSuspendLambda(mainViewModel, id, false, null);
                    // Hands the extraction to Builders.launch with the main view model's scope
                    // rather than running it inline in the click.
                    Builders.launch(mainViewModel.scope, null, null, extraction, 3);
                    MavericksViewModel viewModel = documentEditFragment.getViewModel();
                    viewModel.getClass();
                    // The flag is set only after the launch call, and only on the path where a
                    // page was found.
                    viewModel.setState(new FlagReducer(true));
                }
                return;
            }
            case 1: {
                PageThumbnailView pageThumbnailView = (PageThumbnailView) target;
                DocumentPage documentPage = pageThumbnailView.page;
                // A thumbnail with no bound page ignores the click.
                if (documentPage == null) {
                    return;
                }
                PageThumbnailView.PageClickListener pageClickListener = pageThumbnailView.eventListener;
                // The listener is optional; with none set the click is dropped.
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(documentPage);
                }
                return;
            }
            case 2: {
                KProperty<Object>[] delegatedProperties = WorkbenchFragment.$$delegatedProperties;
                Events.WorkbenchEvents.instance.click("adjustment").send();
                MavericksViewModel viewModel = ((WorkbenchFragment) target).getViewModel();
                ToolType toolType = ToolType.Adjustment;
                viewModel.getClass();
                // Moves the workbench state to the adjustment tool through SetStateLambda.
                viewModel.setState(new SetStateLambda(toolType, 1));
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, so the target must be a CameraFragment.
            default: {
                KProperty<Object>[] delegatedProperties = CameraFragment.$$delegatedProperties;
                ((CameraFragment) target).handleExit();
                return;
            }
        }
    }
}
