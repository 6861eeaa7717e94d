/*
 * Lets one Function1 class serve three state callbacks, picked by kind, each casting the incoming
 * state and owner to its own types. Kind 0 keeps the page note dialog's cancelable flag and button
 * enablement in step with its state. Kind 1 opens a sort order dialog seeded from a folder's
 * current sort order. The default branch turns an available backup metadata value into a Ready
 * restore state. Kinds 0 and 1 return Unit, while the default returns a new
 * RestoreDataDialogState, so that branch acts as a state reducer.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.async2.Outcome;
import app.backup2.BackupMetadata;
import app.databinding.InputFormBinding;
import app.document.ui.SortField;
import app.folder.callbacks.FolderState;
import app.ui.dialogs.DialogShower;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState;
import com.dranovel.docscanner.ui.backup.RestoreState;
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.sortorderdialog.SortOrderDialogFragment;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Callbacks for several screens; kind selects which one runs.
public final class DialogActionHandler implements Function1 {
    /**
     * Kinds 0 and 1 have branches of their own; every other value takes the restore branch.
     */
    public final int kind;
    public final Object owner;

    public DialogActionHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object state) {
        switch (kind) {
            case 0: {
                DocumentPageTitleMemoDialogState s = (DocumentPageTitleMemoDialogState) state;
                DocumentPageTitleMemoDialogFragment.Companion companion = DocumentPageTitleMemoDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(s, "state");
                DocumentPageTitleMemoDialogFragment fragment = (DocumentPageTitleMemoDialogFragment) owner;
                // While isEnabled is false the dialog cannot be dismissed by back press or an
                // outside tap, and the clear button is turned off as well.
                fragment.setCancelable(s.isEnabled);
                ViewBinding vb = fragment.binding;
                Intrinsics.checkNotNull(vb);
                ((InputFormBinding) vb).clearButton.setEnabled(s.isEnabled);
                ViewBinding vb2 = fragment.binding;
                Intrinsics.checkNotNull(vb2);
                InputFormBinding binding = (InputFormBinding) vb2;
                // Save needs both flags. For example, isEnabled true with canSave false leaves
                // clear usable but save off.
                boolean isSaveButtonEnabled = s.isEnabled && s.canSave;
                binding.saveButton.setEnabled(isSaveButtonEnabled);
                return Unit.INSTANCE;
            }
            case 1: {
                FolderState s = (FolderState) state;
                Intrinsics.checkNotNullParameter(s, "state");
                SortOrderDialogFragment.Companion companion = SortOrderDialogFragment.Companion;
                // The dialog offers only the fields in nameAndCreatedFields, together with the
                // folder's current sort order.
                Set<SortField> sortCriteria = DocumentSortKt.nameAndCreatedFields;
                companion.getClass();
                SortOrder sortOrder = s.sortOrder;
                Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
                Intrinsics.checkNotNullParameter(sortCriteria, "sortCriteria");
                SortOrderDialogFragment dialog = new SortOrderDialogFragment();
                // Both values travel in the fragment arguments, so the dialog can read them back
                // after being recreated.
                dialog.setArguments(A0.g_2.b(new SortOrderDialogFragment.Arguments(sortOrder, sortCriteria)));
                FolderFragment fragment2 = (FolderFragment) owner;
                FragmentManager fm = fragment2.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getChildFragmentManager(...)");
                DialogShower.show(dialog, fm);
                return Unit.INSTANCE;
            }
            default: {
                RestoreDataDialogState s = (RestoreDataDialogState) state;
                // owner is an Outcome whose value must already be present; a null value throws
                // here instead of building a Ready state.
                Object value = ((Outcome) owner).invoke();
                Intrinsics.checkNotNull(value);
                BackupMetadata metadata = (BackupMetadata) value;
                RestoreState restoreState = new RestoreState.Ready(metadata);
                // The incoming state's contents are not read: the result always carries Ready with
                // the metadata, whatever view state s held.
                s.getClass();
                return RestoreDataDialogState.of(restoreState);
            }
        }
    }
}
