/*
 * Forwards a long press on a page tile to the tile's listener, passing its current page. Nothing
 * is forwarded when either the page or the listener is unset.
 */
package app.ui.epoxy;

import android.view.View;

import com.dranovel.docscanner.domain.document.DocumentPage;

public final class DocumentPageLongClickListener implements View.OnLongClickListener {
    public final PageItemView view;

    public DocumentPageLongClickListener(PageItemView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View tappedView) {
        PageItemView view = this.view;
        {
            DocumentPage page = view.page;
            if (page != null) {
                {
                    PageItemView.PageItemListener listener = view.eventListener;
                    if (listener != null) {
                        listener.onLongClick(page);
                    }
                }
            }
        }
        // Returns true in every case, so the long press counts as handled even when nothing was
        // forwarded.
        return true;
    }
}
