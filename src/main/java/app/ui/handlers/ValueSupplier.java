/*
 * Computes a value on demand for one of four callers selected by kind, with target cast to what
 * that case reads. It can act on a RecyclerView.m_2, answer whether every folder and document is
 * selected, create a com.google.android.play.core.review.b_2 from a feature's context, or wrap a
 * signature pad's events in an Xb.c_2.
 */
package app.ui.handlers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.documentsui.DocumentsState;
import app.features.ReviewRequestFeature;
import app.signature.editor.SignaturePadViewModel;

import java.util.List;

// Lazily computed values shared by several screens; kind picks which one.
public final class ValueSupplier implements Jb.a_2 {

    public final int kind;
    public final Object target;

    public ValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                RecyclerView.m_2 manager = (RecyclerView.m_2) target;

                // When E() is positive, s0 receives one less than it, so 5 gives s0(4); at 0
                // nothing is called.
                if (manager.E() > 0) {
                    manager.s0(manager.E() - 1);
                }
                return vb.A_2.a;
            }
            case 1: {
                DocumentsState state = (DocumentsState) target;
                boolean isAllItemsSelected;
                List folders = (List) state.foldersResult.invoke();
                // A null folder or document list counts as zero items.
                int folderCount = folders == null ? 0 : folders.size();

                List documents = state.getDocuments();
                int documentCount = documents == null ? 0 : documents.size();

                // All items count as selected only when there is at least one item and the
                // selected count equals folders plus documents; 2 folders and 3 documents with 5
                // selected gives TRUE, 4 selected gives FALSE, and an empty screen gives FALSE
                // even with 0 selected.
                if (folderCount + documentCount > 0) {
                    int selectedCount = ((Number) state.selectedFolders.getValue()).intValue();
                    List folders2 = (List) state.foldersResult.invoke();
                    int folderCount2 = folders2 == null ? 0 : folders2.size();
                    List documents2 = state.getDocuments();
                    int documentCount2 = documents2 == null ? 0 : documents2.size();

                    isAllItemsSelected = (folderCount2 + documentCount2 == selectedCount);
                } else {
                    isAllItemsSelected = false;
                }
                if (isAllItemsSelected) {
                    return java.lang.Boolean.TRUE;
                }
                return java.lang.Boolean.FALSE;
            }
            case 2: {
                ReviewRequestFeature feature = (ReviewRequestFeature) target;

                Context context = feature.context;
                // getApplicationContext can return null, in which case the feature's own context
                // is used.
                Context applicationContext = context.getApplicationContext();
                com.google.android.play.core.review.b_2 manager2 =
                    new com.google.android.play.core.review.b_2(
                        new c5.c_2(applicationContext != null ? applicationContext : context));
                return manager2;
            }
            default: {
                Wb.d_2 channel = ((SignaturePadViewModel) target).events;
                // The signature pad view model's events are wrapped in a new Xb.c_2 on each call.
                Xb.c_2 flow = new Xb.c_2<>(channel);
                return flow;
            }
        }
    }
}
