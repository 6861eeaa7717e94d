/*
 * One click listener class serves several screens. The kind fixed at construction picks a branch,
 * and the target is cast to the type that branch expects. The branches close the menu dialog, pass
 * a fragment-bound action with the folder view model, try to leave image cropping, write an
 * onboarding page value, submit a redeem code, or navigate up from developer tools. A mismatched
 * kind and target only fails, with a ClassCastException, when the click arrives.
 */
package app.ui.state;

import app.ui.handlers.DocumentEventLambda;

import app.ui.redeem.RedeemCodeViewModel;

import app.folder.callbacks.StateActionHandler;

import Xb.f0_2;

import android.text.Editable;
import android.view.View;

import app.analytics.Events;

import app.databinding.EditorToolbarBinding;

import app.ui.NavControllerExtensionsKt;

import app.onboarding.OnboardingViewModel;

import com.dranovel.docscanner.ui.devtools.DevToolsFragment;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.folder.FolderViewModel;
import com.dranovel.docscanner.ui.imagecrop.ImageCropFragment;
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity;
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment;

import Kb.Intrinsics;

import Qb.KProperty;

import shared.PointMath;

import java.util.List;

import p2.ViewBinding;

public final class MultiCaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiCaseClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which of the shared click handlers runs
    public final void onClick(View view) {
        Object t = this.target;
        // Any kind outside 0 to 4 takes the default branch, so the target must then be a developer
        // tools fragment.
        switch (this.kind) {
            case 0: {
                DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
                ((DocumentMenuDialogFragment) t).dismissAllowingStateLoss();
                return;
            }
            case 1: {
                KProperty<Object>[] properties = FolderFragment.delegatedProperties;
                FolderFragment f = (FolderFragment) t;
                FolderViewModel vm = f.getViewModel7();
                Intrinsics.e(vm, "viewModel");
                PointMath.s(vm, new StateActionHandler(f, 0));
                return;
            }
            case 2: {
                KProperty<Object>[] properties = ImageCropFragment.properties;
                ((ImageCropFragment) t).tryExit();
                return;
            }
            case 3: {
                int i = OnboardingActivity.START_INDEX;
                OnboardingActivity a = (OnboardingActivity) t;
                OnboardingViewModel vm = a.getViewModel();
                List list = a.viewPagerItems;
                // If the page list was never set, the branch stops here. The helper is given the
                // field name, and throw null raises a NullPointerException.
                if (list == null) {
                    Intrinsics.i("viewPagerItems");
                    throw null;
                }
                Integer page = wb.o_2.D(list);
                f0_2 pageState = vm.pageState;
                pageState.getClass();
                // The value derived from the page list is written into the view model's page
                // state.
                pageState.i(null, page);
                return;
            }
            case 4: {
                KProperty<Object>[] properties = RedeemCodeFragment.properties;
                // The click is reported before the code is read, so it is sent even when the field
                // is empty.
                Events.RedeemCodeEvents.instance.click("redeem").send();
                RedeemCodeFragment f = (RedeemCodeFragment) t;
                ViewBinding viewBinding = f.binding;
                Intrinsics.b(viewBinding);
                ((EditorToolbarBinding) viewBinding).container.requestFocus();
                ViewBinding viewBinding2 = f.binding;
                Intrinsics.b(viewBinding2);
                Editable text = ((EditorToolbarBinding) viewBinding2).editText.getText();
                String code;
                // A missing Editable and a null string both become an empty code, so the view
                // model never receives null.
                if (text == null || (code = text.toString()) == null) {
                    code = "";
                }
                RedeemCodeViewModel viewModel = f.getViewModel12();
                viewModel.getClass();
                // The code and the view model are wrapped in an event built with the value 4 and
                // handed to the view model.
                viewModel.g(new DocumentEventLambda(4, code, viewModel));
                return;
            }
            default: {
                KProperty<Object>[] properties = DevToolsFragment.delegatedProperties;
                NavControllerExtensionsKt.navigateUpSafe((DevToolsFragment) t);
                return;
            }
        }
    }
}
