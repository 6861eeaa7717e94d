/*
 * Handles the share button on a document item, given the current HomeState. Outside edit mode it
 * opens a share dialog for that document in the fragment's child fragment manager.
 */
package com.dranovel.docscanner.ui.home;

import analytics.AnalyticsEvents;

import androidx.fragment.app.FragmentManager;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import gc.w1_2;

import home.HomeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareDocumentAction extends Lambda implements Function1 {
    public final Document document;
    public final HomeFragment fragment;

    public ShareDocumentAction(Document document2, HomeFragment homeFragment) {
        super(1);
        this.document = document2;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object o) {
        HomeState state = (HomeState) o;
        // The share event is sent before the edit-mode check, so taps that edit mode ignores are
        // still counted.
        AnalyticsEvents.Home.INSTANCE.click("itemShare").send();
        if (!state.isEditMode) {
            // The dialog is created in document mode from the document's id, with null as the
            // second argument to newInstance.
            ShareDialogFragment.Mode.Document mode = new ShareDialogFragment.Mode.Document(this.document.getId());
            ShareDialogFragment shareDialogFragment = ShareDialogFragment.Companion.newInstance(mode, null);
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            w1_2.B(shareDialogFragment, childFragmentManager);
        }
        return Unit.INSTANCE;
    }
}
