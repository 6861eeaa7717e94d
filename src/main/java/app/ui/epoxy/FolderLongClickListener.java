/*
 * Routes a long press on a folder row to the row listener's onMoreClick with the row's folder. The
 * press does nothing when the folder or the listener is null.
 */
package app.ui.epoxy;

import android.view.View;

import com.dranovel.docscanner.domain.document.Folder;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderListItemView view;

    public FolderLongClickListener(FolderListItemView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View tappedView) {
        FolderListItemView view = this.view;
        {
            Folder folder = view.folder;
            if (folder != null) {
                {
                    FolderListItemView.Listener listener = view.listener;
                    if (listener != null) {
                        {
                            listener.onMoreClick(folder);
                        }
                    }
                }
            }
        }
        // Always reports the long press as handled, whether or not the listener was called.
        return true;
    }
}
