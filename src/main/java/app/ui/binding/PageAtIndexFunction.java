/*
 * Holds one page index so it can be applied as a Function1 to a DocumentEditState, as
 * PageActionClickListener does for the extract action.
 */
package app.ui.binding;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/** Selects the page at {@code pageIndex} from a {@link DocumentEditState}. */
public final class PageAtIndexFunction implements Function1 {
    public final int pageIndex;

    public PageAtIndexFunction(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        DocumentEditState state = (DocumentEditState) obj;
        KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
        List<DocumentPage> pages = state.getPages();
        // Returns whatever wb.u_2.X gives for the stored index and the state's page list. The
        // caller casts the result to DocumentPage and checks it for null.
        return wb.u_2.X(this.pageIndex, pages);
    }
}
