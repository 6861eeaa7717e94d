/*
 * Handles a tap on a document, given the current HomeState. In edit mode the tap toggles the
 * document's selection; otherwise it navigates to the document screen with a shared-axis
 * transition.
 */
package com.dranovel.docscanner.ui.home;

import analytics.AnalyticsEvents;

import com.airbnb.mvrx.MavericksViewModel;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

import ext.NavigationExtensions;

import home.HomeState;
import home.OpenDocumentDirections;
import home.ToggleSelectionReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDocumentAction extends Lambda implements Function1 {
    public final HomeFragment fragment;
    public final Document document;

    public OpenDocumentAction(HomeFragment homeFragment, Document document2) {
        super(1);
        this.fragment = homeFragment;
        this.document = document2;
    }

    @Override
    public final Object invoke(Object o) {
        HomeState state = (HomeState) o;
        // The click event is sent before the branch, so taps in edit mode are counted as well.
        AnalyticsEvents.Home.INSTANCE.click("item").send();
        if (state.isEditMode) {
            MavericksViewModel viewModel = this.fragment.getViewModel2();
            EntityId entityId = this.document.getEntityId();
            // Selection is tracked by entity id through ToggleSelectionReducer, so a second tap on
            // the same document deselects it.
            viewModel.d(new ToggleSelectionReducer(entityId));
        } else {
            HomeFragment homeFragment = this.fragment;
            long id = this.document.getId();
            TransitionOptions.SharedAxis axis = new TransitionOptions.SharedAxis(0, false);
            // Exit transitions are applied to this fragment before navigating, so they are in
            // place when the destination is shown.
            axis.applyExitTransitions(homeFragment);
            // The document id is passed in the arguments with false for the third parameter.
            DocumentFragment.Arguments arguments = new DocumentFragment.Arguments(axis, id, false);
            NavigationExtensions.navigate(homeFragment, new OpenDocumentDirections(arguments));
        }
        return Unit.INSTANCE;
    }
}
