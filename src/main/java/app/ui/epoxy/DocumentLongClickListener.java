/*
 * Turns a long press on a DocumentItemView into onMoreClick for its document, but only when the
 * view holds both a document and a listener.
 */
package app.ui.epoxy;

import android.view.View;

import com.dranovel.docscanner.domain.document.Document;

public final class DocumentLongClickListener implements View.OnLongClickListener {

    public final DocumentItemView target;

    public DocumentLongClickListener(DocumentItemView target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        DocumentItemView itemView = this.target;
        Document document = itemView.document;
        if (document != null) {
            DocumentItemView.DocumentItemListener documentItemListener = itemView.eventListener;
            if (documentItemListener == null) {
                return true;
            }
            documentItemListener.onMoreClick(document);
            return true;
        }
        return true;
    }
}
