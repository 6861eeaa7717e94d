/*
 * Callback whose behaviour depends on mode, with owner and payload cast to different types in each
 * case. Mode 0 takes a FolderState. Outside edit mode it hands the FolderFragment's view model an
 * EntityIdSetLambda for the payload Document's entity id. Any other mode takes a Document.Property
 * and returns a copy that carries a PaperSize's width and height and a PageOrientation.
 */
package app.folder.callbacks;

import app.document.ui.PageOrientation;
import app.document.ui.PaperSize;
import app.ui.binding.EntityIdSetLambda;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.ui.folder.FolderFragment;

public final class DocumentActionFunction implements Jb.l_2 {
    /**
     * Chooses the branch in invoke. 0 expects a FolderFragment owner and a Document payload; any
     * other value expects a PaperSize owner and a PageOrientation payload. A mismatch fails with
     * ClassCastException at the cast.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;

    public DocumentActionFunction(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        int i = 1;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.mode) {
            case 0:
                FolderState state = (FolderState) obj;
                Kb.m_2.e(state, "state");
                if (!state.isEditMode) {
                    Qb.h_2<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
                    J2.P_2 viewModel = ((FolderFragment) owner).getViewModel7();
                    EntityId entityId = ((Document) payload).getEntityId();
                    viewModel.getClass();
                    viewModel.f(new EntityIdSetLambda(entityId, 1));
                }
                return vb.A_2.a;
            default:
                Document.Property property = (Document.Property) obj;
                PaperSize paperSize = (PaperSize) owner;
                // The copy call receives null as its first value argument and the constant 1 held
                // in i as its last, exactly as written.
                return Document.Property.copy(property, null, paperSize.width, paperSize.height, (PageOrientation) payload, i);
        }
    }
}
