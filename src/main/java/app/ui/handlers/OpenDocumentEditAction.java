/*
 * Opens the page editor for one page, given the document screen's state. It reads the loaded
 * document and, if there is one, navigates from the document fragment to the edit screen with the
 * document id and this page's id.
 */
package app.ui.handlers;

import app.ui.NavControllerExtensionsKt;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OpenDocumentEditAction implements Function1 {
    public final DocumentFragment fragment;
    public final DocumentPage page;

    public OpenDocumentEditAction(DocumentFragment documentFragment, DocumentPage documentPage) {
        this.fragment = documentFragment;
        this.page = documentPage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        DocumentState documentState = (DocumentState) obj;
        Intrinsics.checkNotNullParameter(documentState, "state");
        Document document = documentState.getDocumentResult().invoke();
        // When no document is loaded, nothing happens and Unit is returned.
        if (document == null) {
            unit = Unit.INSTANCE;
        } else {
            TransitionOptions.SharedAxis sharedAxis = new TransitionOptions.SharedAxis(0, false);
            DocumentFragment documentFragment = this.fragment;
            // The exit transition is set on the document fragment before navigating, so it is in
            // place when the fragment leaves. The same options also travel in the arguments to the
            // edit screen.
            sharedAxis.applyExitTransition(documentFragment);
            DocumentEditFragment.Arguments arguments = new DocumentEditFragment.Arguments(sharedAxis, document.getId(), this.page.getId());
            NavControllerExtensionsKt.navigateSafe(documentFragment, new ActionDocumentFragmentToDocumentEditFragment(arguments));
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
