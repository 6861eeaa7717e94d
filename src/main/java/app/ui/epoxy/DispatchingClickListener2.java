/*
 * Routes a click to one of four actions, chosen by kind, and casts target to the type each branch
 * needs. Kind 0 asks for the menu of the DocumentListItemView's document. Kind 1 dismisses a
 * FolderMenuDialogFragment while allowing state loss. Kind 2 navigates up from a SettingsFragment
 * through navigateUpSafe. Any other kind dismisses the target as an androidx.appcompat.app.d_2.
 */
package app.ui.epoxy;

import android.view.View;

import app.ui.NavControllerExtensionsKt;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.checkin.CheckInFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;
import com.dranovel.docscanner.ui.settings.SettingsFragment;

public final class DispatchingClickListener2 implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 are matched. Any other value takes the default dismiss branch.
     */
    public final int kind;
    public final Object target;

    public DispatchingClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    
    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                DocumentListItemView itemView = (DocumentListItemView) obj;
                Document document = itemView.document;
                // A view with no document, or with no listener, ignores the click and nothing else
                // happens.
                if (document != null) {
                    DocumentListItemView.DocumentItemListener documentItemListener = itemView.eventListener;
                    if (documentItemListener == null) {
                        return;
                    }
                    documentItemListener.onItemMenu(document);
                    return;
                }
                return;
            case 1:
                FolderMenuDialogFragment.Companion companion = FolderMenuDialogFragment.companion;
                ((FolderMenuDialogFragment) obj).dismissAllowingStateLoss();
                return;
            case 2:
                Qb.h_2<Object>[] settingsProperties = SettingsFragment.propertyDelegates;
                NavControllerExtensionsKt.navigateUpSafe((SettingsFragment) obj);
                return;
            default:
                Qb.h_2<Object>[] checkInProperties = CheckInFragment.propertyDelegates;
                ((androidx.appcompat.app.d_2) obj).dismiss();
                return;
        }
    }
}
