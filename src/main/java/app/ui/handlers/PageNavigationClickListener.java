/*
 * Maps one click to one of seven actions chosen by caseId, casting the Object target to the screen
 * or view that branch needs. The actions are: renaming the open document, resetting image
 * adjustments, opening the store page, passing the click to a static method on the target's class,
 * saving images through the main activity, moving a page indicator forward, and leaving the
 * workbench. The forward page branch mirrors the backward branch of DialogActionClickListener,
 * with an upper bound in place of a lower one.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.Events;
import app.databinding.SliderPanelBinding;
import app.ui.dialogs.Dialogs;
import app.ui.state.StateReader;
import app.util.StoreLauncher;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.document.DocumentViewModel;
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Click handlers for several screens and views; caseId selects which one runs on target. */
public final class PageNavigationClickListener implements View.OnClickListener {
    /**
     * Fragment or view required by the selected branch; any caseId outside 0 to 5 requires a
     * WorkbenchFragment.
     */
    public final Object target;
    public final int caseId;

    public PageNavigationClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                Events.DocumentScreen.INSTANCE.click("title").send();
                DocumentFragment fragment = (DocumentFragment) this.target;
                DocumentViewModel viewModel = fragment.getViewModel();
                // DocumentSelector reads the document from the view model state. A null result
                // skips the rename dialog and leaves only the logged event.
                Document document = (Document) StateReader.withState(viewModel, new DocumentSelector(0));
                if (document != null) {
                    DocumentRenameDialogFragment dialog = DocumentRenameDialogFragment.Companion.newInstance(document);
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    Dialogs.show(dialog, parentFragmentManager);
                }
                return;
            }
            case 1: {
                ImageEditorAdjustmentDialogFragment fragment = (ImageEditorAdjustmentDialogFragment) this.target;
                ViewBinding binding = fragment.binding;
                SliderPanelBinding sliderPanel = (SliderPanelBinding) binding;
                // All three sliders go back to 0.0 before the view model is updated, so the
                // controls and the stored adjustments end on the same reset values.
                sliderPanel.brightnessSlider.setValue(0.0F);
                sliderPanel.contrastSlider.setValue(0.0F);
                sliderPanel.saturationSlider.setValue(0.0F);
                // The reset reducer is passed through updateAdjustments first, and
                // applyAdjustments is called afterwards.
                fragment.getViewModel().updateAdjustments(new ResetAdjustmentsReducer(4));
                fragment.getViewModel().applyAdjustments();
                return;
            }
            case 2: {
                Events.MoreScreen.INSTANCE.click("menuRateApp").send();
                FragmentActivity activity = ((MoreFragment) this.target).requireActivity();
                StoreLauncher.openStorePage(activity);
                return;
            }
            case 3:
                // Hands the target and the clicked view to a static method on the target's own
                // class, with no analytics event.
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
                return;
            case 4: {
                Fragment fragment = (ShareDialogFragment) this.target;
                Events.ShareDialogScreen.INSTANCE.click("saveImages").send();
                FragmentActivity activity = fragment.getActivity();
                // Remains null unless the host is a MainActivity; the save is then skipped.
                MainActivity mainActivity = null;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    // runExportAction receives a SaveImagesCallback built from this fragment and
                    // the value 1.
                    mainActivity.runExportAction(new SaveImagesCallback(fragment, 1));
                }
                return;
            }
            case 5: {
                // Go to the next page, or fall back to the callback when no pager is attached.
                PageIndicatorView indicator = (PageIndicatorView) this.target;
                ViewPager2 viewPager = indicator.viewPager;
                if (viewPager != null) {
                    Integer itemCount = null;
                    RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
                    if (adapter != null) {
                        itemCount = adapter.getItemCount();
                    }
                    // With a null adapter or an empty pager, the click has no effect.
                    if (itemCount != null && itemCount.intValue() > 0) {
                        // Example: with 4 items on item 3, next is 4 and fails next < 4, so the
                        // pager does not wrap past the last page; on item 1 it moves to item 2.
                        int next = viewPager.getCurrentItem() + 1;
                        if (next < itemCount.intValue()) {
                            viewPager.c(next, true);
                        }
                    }
                } else {
                    // Consulted only when viewPager is null. With a pager, a click on the last
                    // page is simply ignored.
                    Function0<Unit> onNextClick = indicator.onNextClick;
                    if (onNextClick != null) {
                        onNextClick.invoke();
                    }
                }
                return;
            }
            default: {
                ((WorkbenchFragment) this.target).onBackPressed();
                return;
            }
        }
    }
}
