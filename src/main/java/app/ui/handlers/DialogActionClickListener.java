/*
 * Dispatches one click to one of ten behaviours selected by caseId, casting the Object target to
 * the fragment or view that branch expects. The branches cover: back navigation, a delete
 * confirmation from the edit menu, folder-item clicks, closing the adjustment dialog, reloading
 * the image picker, opening the check-in event, renaming the result document, rating the app,
 * saving a PDF through the main activity, and moving a page indicator backward. Target is typed
 * Object so that one listener class serves both fragments and custom views. Five of the eight
 * fragment branches log an analytics click first; the two view branches log nothing.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.Events;
import app.documentsui.SavePdfCallback;
import app.documentsui.StateProvider;
import app.imagepicker.ImagePickerViewModel;
import app.main.TabHostLookup;
import app.main.navigation.TabHostNavigationKt;
import app.settings2.SettingsStore;
import app.ui.binding.ConfirmClickListener;
import app.ui.binding.NoOpDialogListener;
import app.ui.dialogs.Dialogs;
import app.ui.epoxy.FolderItemView2;
import app.ui.state.StateReader;
import app.util.StoreLauncher;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.result.ResultViewModel;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep2DialogFragment;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Click handlers for several screens and views; caseId selects which one runs on target. */
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * A fragment or a custom view whose runtime type must match the chosen branch: FolderItemView2
     * for case 2, and PageIndicatorView for any value outside 0 to 8.
     */
    public final Object target;
    /**
     * Values 0 through 8 pick named branches; every other value runs the default page-indicator
     * branch.
     */
    public final int caseId;

    public DialogActionClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                ((DocumentFragment) this.target).onBackPressed();
                return;
            }
            case 1: {
                DocumentEditMenuDialogFragment fragment = (DocumentEditMenuDialogFragment) this.target;
                Events.DocumentEditMenuScreen.INSTANCE.click("delete").send();
                // The edit menu closes first and the delete confirmation replaces it.
                // ConfirmClickListener receives the menu fragment, and the other button gets a
                // NoOpDialogListener.
                fragment.dismissAllowingStateLoss();
                J4.b_2 builder = new J4.b_2(fragment.requireContext(), 2132017472);
                builder.f(2131951736);
                builder.g(2131951735);
                builder.c(2131951982, new ConfirmClickListener(fragment));
                builder.b(2131951974, new NoOpDialogListener());
                builder.a().show();
                return;
            }
            case 2: {
                FolderItemView2 itemView = (FolderItemView2) this.target;
                Folder folder = itemView.folder;
                // The click does nothing unless a folder is bound and a listener is set; either
                // being null stops it.
                if (folder != null) {
                    FolderItemView2.Listener listener = itemView.listener;
                    if (listener != null) {
                        listener.onFolderClick(folder);
                    }
                }
                return;
            }
            case 3: {
                ((ImageEditorAdjustmentDialogFragment) this.target).dismissAllowingStateLoss();
                return;
            }
            case 4: {
                ((ImagePickerViewModel) ((ImagePickerFragment) this.target).viewModel.getValue()).reload();
                return;
            }
            case 5: {
                Events.MoreScreen.INSTANCE.click("checkInEvent").send();
                // If no tab host can be found from the MoreFragment, only the analytics event goes
                // out.
                TabHostFragment tabHost = TabHostLookup.findTabHost((MoreFragment) this.target);
                if (tabHost != null) {
                    TabHostNavigationKt.navigateToCheckInEvent(tabHost);
                }
                return;
            }
            case 6: {
                Events.ResultScreen.INSTANCE.click("title").send();
                ResultFragment fragment = (ResultFragment) this.target;
                // Reads the current document from the result view model state through
                // StateProvider with value 3. A null result skips the rename dialog and leaves
                // only the logged event.
                Document document = (Document) StateReader.withState(
                        (ResultViewModel) fragment.viewModel.getValue(), new StateProvider(3));
                if (document != null) {
                    DocumentRenameDialogFragment dialog = DocumentRenameDialogFragment.Companion.newInstance(document);
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    Dialogs.show(dialog, parentFragmentManager);
                }
                return;
            }
            case 7: {
                Events.ReviewStep2Screen.INSTANCE.click("rate").send();
                ReviewStep2DialogFragment fragment = (ReviewStep2DialogFragment) this.target;
                FragmentActivity activity = fragment.requireActivity();
                // requireActivity throws if the dialog is no longer attached. The store page opens
                // before the dialog is dismissed and the settings are updated.
                StoreLauncher.openStorePage(activity);
                fragment.dismissAllowingStateLoss();
                ((SettingsStore) ((Lazy<?>) fragment.settings).getValue()).setReviewCompleted(true);
                return;
            }
            case 8: {
                Fragment fragment = (ShareDialogFragment) this.target;
                Events.ShareDialogScreen.INSTANCE.click("savePdf").send();
                FragmentActivity activity = fragment.getActivity();
                // Stays null for a detached fragment or any host other than MainActivity, and the
                // PDF export is then skipped.
                MainActivity mainActivity = null;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    // runExportAction receives a SavePdfCallback built from this fragment and the
                    // value 5.
                    mainActivity.runExportAction(new SavePdfCallback(fragment, 5));
                }
                return;
            }
            default: {
                // Go to the previous page, or fall back to the callback when no pager is attached.
                PageIndicatorView indicator = (PageIndicatorView) this.target;
                ViewPager2 viewPager = indicator.viewPager;
                if (viewPager != null) {
                    Integer itemCount = null;
                    RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
                    if (adapter != null) {
                        itemCount = adapter.getItemCount();
                    }
                    // Needs a known, positive item count. With a null adapter or zero items the
                    // click does nothing, even though a pager exists.
                    if (itemCount != null && itemCount.intValue() > 0) {
                        // Example: on item 0, previous is -1 and fails the check below, so the
                        // pager stays on the first page; on item 3 it moves to item 2.
                        int previous = viewPager.getCurrentItem() - 1;
                        if (previous >= 0) {
                            viewPager.c(previous, true);
                        }
                    }
                } else {
                    // The callback is reached only when viewPager is null. With a pager present it
                    // is never invoked, even when the pager cannot move back.
                    Function0<Unit> onPreviousClick = indicator.onPreviousClick;
                    if (onPreviousClick != null) {
                        onPreviousClick.invoke();
                    }
                }
                return;
            }
        }
    }
}
