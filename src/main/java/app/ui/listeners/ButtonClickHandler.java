/*
 * Handles one view click by running one of five fragment actions, picked by the integer fixed at
 * construction, after casting the stored fragment to the type that action expects. Kind 0 reads
 * the title and memo fields of the page note dialog and disables its form through the view model.
 * It then launches the save with a StateObserver of kind 0, which handles the result. Kind 2 logs
 * an adjust event and opens an adjustment dialog for the current page, kind 1 dismisses a
 * properties dialog, kind 3 finishes an image selection screen, and any other value runs the
 * signature pad's back handling.
 */
package app.ui.listeners;

import app.ui.binding.StateMapperFunction;
import app.ui.dialogs.DialogShower;

import J2.P_2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.Events;
import app.databinding.InputFormBinding;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment;
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogViewModel;
import com.dranovel.docscanner.ui.documentpropsdialog.DocumentPropsDialogFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment;
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

// Button click listeners for several fragments; kind selects which one runs.
public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own branch and every other value takes the default. The value must
     * match the concrete type of fragment, or the unchecked cast in onClick throws
     * ClassCastException when the view is clicked.
     */
    public final int kind;
    public final Fragment fragment;

    public ButtonClickHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DocumentPageTitleMemoDialogFragment.Companion companion = DocumentPageTitleMemoDialogFragment.Companion;
                DocumentPageTitleMemoDialogFragment fragment = (DocumentPageTitleMemoDialogFragment) this.fragment;
                // The binding is read at click time; Intrinsics.checkNotNull throws a
                // NullPointerException if it has already been cleared.
                ViewBinding viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                // valueInput supplies the title and nameInput the memo, both read as plain strings
                // before the form is disabled.
                String title = String.valueOf(((InputFormBinding) viewBinding).valueInput.getText());
                ViewBinding viewBinding2 = fragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                String memo = String.valueOf(((InputFormBinding) viewBinding2).nameInput.getText());
                P_2 viewModel = fragment.getViewModel();
                viewModel.getClass();
                // The form is disabled before the save starts; StateObserver kind 0 passes true on
                // failure so the user can try again.
                viewModel.f(new SetEnabledReducer(false));
                DocumentPageTitleMemoDialogViewModel viewModel2 = fragment.getViewModel();
                viewModel2.getClass();
                // Launches SaveMemoAction on the view model's b with the entered title and memo.
                // The StateObserver built here receives the outcome: null for success or a
                // ResourceId describing the error.
                Ub.e_2.c(viewModel2.b, null, null, new SaveMemoAction(viewModel2, title, memo, new StateObserver(fragment, 0), null), 3);
                return;
            }
            case 1: {
                DocumentPropsDialogFragment.Companion companion = DocumentPropsDialogFragment.Companion;
                ((DocumentPropsDialogFragment) fragment).dismissAllowingStateLoss();
                return;
            }
            case 2: {
                KProperty[] kPropertyArr = ImageEditorFragment.delegates;
                ImageEditorFragment fragment2 = (ImageEditorFragment) fragment;
                fragment2.getClass();
                Events.ImageEditorEvents.instance.event("adjust").log();
                // StateMapperFunction(3) maps the editor's view model state to a page id. When
                // that yields null, the click only logs the event and shows nothing.
                Long pageId = (Long) C6.b_2.s(fragment2.getViewModel(), new StateMapperFunction(3));
                if (pageId != null) {
                    long id = pageId.longValue();
                    ImageEditorAdjustmentDialogFragment.Companion.getClass();
                    ImageEditorAdjustmentDialogFragment dialog = new ImageEditorAdjustmentDialogFragment();
                    // The page id is stored in the fragment arguments, which the framework
                    // restores if the dialog is recreated.
                    dialog.setArguments(A0.g_2.b(new ImageEditorAdjustmentDialogFragment.Arguments(id)));
                    FragmentManager childFragmentManager = fragment2.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    // Showing it on the child fragment manager makes the editor fragment the
                    // dialog's parent.
                    DialogShower.show(dialog, childFragmentManager);
                    return;
                }
                return;
            }
            case 3: {
                KProperty[] kPropertyArr2 = ImageSelectionFragment.delegatedProperties;
                ((ImageSelectionFragment) fragment).finishWithResult();
                return;
            }
            // Any kind outside 0 to 3, including negative values, lands here.
            default: {
                KProperty[] kPropertyArr3 = SignaturePadFragment.properties;
                ((SignaturePadFragment) fragment).handleBackPress();
                break;
            }
        }
    }
}
