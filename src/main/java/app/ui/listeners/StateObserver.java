/*
 * Gathers five callbacks behind one Function1, chosen by kind, each casting its argument and owner
 * to its own types. Kind 0 finishes the page note save that ButtonClickHandler starts. Kind 1
 * enables the folder creation buttons from their state, and kind 2 forwards the search query to
 * the view model. Kind 3 rebuilds the workbench item list in the order of a list of ids. The
 * default branch is a reducer that returns a RestoreDataDialogState, updating progress only while
 * a restore is running.
 */
package app.ui.listeners;

import J2.P_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ButtonFormBinding;
import app.features.AppUtilsKt;
import app.foldercreate.FolderCreateDialogState;
import app.search.SearchState;
import app.search.SearchViewModel;
import app.workbench.Workbench;
import app.workbench.WorkbenchItem;
import app.workbench4.WorkbenchState;
import app.util4.ResourceId;

import com.dranovel.docscanner.platform.backup.RestoreDataWorker;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState;
import com.dranovel.docscanner.ui.backup.RestoreState;
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;
import com.dranovel.docscanner.ui.main.EventBus;
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.ranges.RangesKt;

import Xb.f0_2;

import androidx.viewbinding.ViewBinding;

// State callbacks for several screens; kind selects which one runs.
public final class StateObserver implements Function1 {
    /**
     * Values 0 to 3 branch explicitly; any other value reaches the restore progress branch, which
     * needs owner to be a ProgressData.
     */
    public final int kind;
    public final Object owner;

    public StateObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object state) {
        switch (kind) {
            case 0: {
                ResourceId resourceId = (ResourceId) state;
                DocumentPageTitleMemoDialogFragment fragment = (DocumentPageTitleMemoDialogFragment) owner;
                // Null means the save succeeded: the saved event is posted and the dialog closes.
                // Otherwise the form is enabled again and the error shown, leaving the dialog open
                // for a retry.
                if (resourceId == null) {
                    ((EventBus) ((Lazy) fragment.mainViewModelLazy).getValue()).post(EventBus.Event.PageTitleAndMemoSaved.instance);
                    fragment.dismissAllowingStateLoss();
                } else {
                    DocumentPageTitleMemoDialogFragment.Companion companion = DocumentPageTitleMemoDialogFragment.Companion;
                    P_2 viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    viewModel.f(new SetEnabledReducer(true));
                    AppUtilsKt.showDomainErrorFromFragment(fragment, resourceId);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FolderCreateDialogState s = (FolderCreateDialogState) state;
                FolderCreateDialogFragment.Companion companion = FolderCreateDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(s, "state");
                FolderCreateDialogFragment fragment2 = (FolderCreateDialogFragment) owner;
                fragment2.setCancelable(s.isEnabled);
                ViewBinding viewBinding = fragment2.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((ButtonFormBinding) viewBinding).cancelButton.setEnabled(s.isEnabled);
                ViewBinding viewBinding2 = fragment2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ButtonFormBinding binding = (ButtonFormBinding) viewBinding2;
                // Cancel follows isEnabled alone, but confirm also needs a non-empty folder name.
                // An empty name with isEnabled true therefore leaves only cancel usable.
                boolean isConfirmButtonEnabled = s.folderName.length() > 0 && s.isEnabled;
                binding.confirmButton.setEnabled(isConfirmButtonEnabled);
                return Unit.INSTANCE;
            }
            case 2: {
                SearchState state2 = (SearchState) state;
                SearchViewModel.Factory factory = SearchViewModel.Companion;
                Intrinsics.checkNotNullParameter(state2, "state");
                ((SearchViewModel) owner).setQuery(state2.currentNonSpacedQuery);
                return Unit.INSTANCE;
            }
            case 3: {
                WorkbenchState s2 = (WorkbenchState) state;
                WorkbenchViewModel.WorkbenchViewModelFactory factory2 = WorkbenchViewModel.factory;
                Intrinsics.checkNotNullParameter(s2, "state");
                Workbench workbench = (Workbench) owner;
                workbench.getClass();
                List<Long> itemIds = s2.itemIds;
                Intrinsics.checkNotNullParameter(itemIds, "itemIds");
                Object[] argArray = {itemIds};
                workbench.logger.h("reorderItems: %s", argArray);
                f0_2 stateFlow = workbench.itemsState;
                Iterable currentList = (Iterable) stateFlow.getValue();
                // Capacity comes from the current list's size, or 10 when the value is not a
                // Collection, and the map never starts below 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(currentList, 10));
                // Index the current items by id, then rebuild the list in the requested order.
                LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                // If two current items share an id, put keeps the later one.
                for (Object obj : currentList) {
                    map.put(Long.valueOf(((WorkbenchItem) obj).id), obj);
                }
                List arrayList = new ArrayList();
                // Ids with no matching item are skipped, and items whose id is missing from
                // itemIds are dropped. For example, items 1, 2 and 3 with itemIds [3, 1, 9] give
                // [3, 1]; an id listed twice puts its item in twice.
                for (Number intValue : itemIds) {
                    WorkbenchItem item = (WorkbenchItem) map.get(Long.valueOf(intValue.longValue()));
                    if (item != null) {
                        arrayList.add(item);
                    }
                }
                // The rebuilt list is a fresh ArrayList handed to itemsState through i, so the
                // previous list object is left untouched.
                stateFlow.i(null, arrayList);
                return Unit.INSTANCE;
            }
            default: {
                RestoreDataDialogState s3 = (RestoreDataDialogState) state;
                RestoreState restoreState = s3.viewState;
                boolean isRestoring = restoreState instanceof RestoreState.Restoring;
                // Progress that arrives after the restore has left the Restoring state is ignored,
                // and the state is returned as it is.
                if (!isRestoring) {
                    return s3;
                }
                // Progress is clamped to 0..1 before a new Restoring state is built, so 1.2
                // becomes 1.0 and -0.1 becomes 0.0.
                float progress = RangesKt.coerceIn(((RestoreDataWorker.ProgressData) owner).progress, 0.0f, 1.0f);
                RestoreState restoreState2 = new RestoreState.Restoring(progress);
                return RestoreDataDialogState.of(restoreState2);
            }
        }
    }
}
