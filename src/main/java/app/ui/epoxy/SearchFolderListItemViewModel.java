/*
 * Describes one folder row in search results for an Epoxy list, carrying the folder, the query
 * text and an optional listener, and creating a FolderItemView in code. Both the folder and the
 * query are required, and addTo throws if either was not assigned. Binding applies the query, the
 * listener and the folder, or only the changed ones when a previous model of this class exists.
 * handlePostBind then calls refresh on the view. Unbinding clears the view's current folder.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.Folder;

import java.util.BitSet;

public final class SearchFolderListItemViewModel extends EpoxyModel<FolderItemView> implements GeneratedModel<FolderItemView> {

    /**
     * Bit 0 stands for the folder and bit 1 for the query; the third bit is not read here.
     */
    public final BitSet assignedProperties = new BitSet(3);
    @NonNull
    public Folder folder;
    @NonNull
    public String nonSpacedQuery;
    @Nullable
    public FolderItemView.FolderItemListener eventListener;
    
    @Override
    public void handlePostBind(FolderItemView object, int position) {
        FolderItemView view = (FolderItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the bind setters, so the refresh sees the query and folder that were just
        // applied.
        view.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FolderItemView object, int position) {
        FolderItemView view = (FolderItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The query is checked before the folder, so when both are missing the message names
        // setNonSpacedQuery.
        if (!assignedProperties.get(1)) {
            throw new IllegalStateException("A value is required for setNonSpacedQuery");
        }
        if (!assignedProperties.get(0)) {
            throw new IllegalStateException("A value is required for setFolder");
        }
    }

    @Override
    public void bind(FolderItemView object) {
        FolderItemView view = (FolderItemView) object;
        view.setNonSpacedQuery(this.nonSpacedQuery);
        view.setEventListener(this.eventListener);
        view.setFolder(this.folder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchFolderListItemViewModel)) return false;
        if (!super.equals(o)) return false;

        SearchFolderListItemViewModel that = (SearchFolderListItemViewModel) o;

        if (folder != null ? !folder.equals(that.folder)
                : that.folder != null) {
            return false;
        }
        // The query is compared as a string, so an equal string in a new object does not mark the
        // row as changed.
        if (nonSpacedQuery != null ? !nonSpacedQuery.equals(that.nonSpacedQuery)
                : that.nonSpacedQuery != null) {
            return false;
        }
        // Only the listener's nullness matters, so swapping one non-null listener for another
        // keeps the models equal.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(FolderItemView object, EpoxyModel<?> previousModel) {
        FolderItemView view = (FolderItemView) object;
        // Without a previous model of the same class nothing can be compared, so all three values
        // are set.
        if (!(previousModel instanceof SearchFolderListItemViewModel)) {
            view.setNonSpacedQuery(this.nonSpacedQuery);
            view.setEventListener(this.eventListener);
            view.setFolder(this.folder);
            return;
        }

        SearchFolderListItemViewModel that = (SearchFolderListItemViewModel) previousModel;
        // Example: the query changes from inv to invo on the same folder, so only
        // setNonSpacedQuery runs here, and the refresh in handlePostBind follows.
        if (nonSpacedQuery != null ? !nonSpacedQuery.equals(that.nonSpacedQuery)
                : that.nonSpacedQuery != null) {
            String nonSpacedQuery = this.nonSpacedQuery;
            view.setNonSpacedQuery(nonSpacedQuery);
        }
        if ((eventListener == null) != (that.eventListener == null)) {
            FolderItemView.FolderItemListener eventListener = this.eventListener;
            view.setEventListener(eventListener);
        }
        if (folder != null ? !folder.equals(that.folder)
                : that.folder != null) {
            Folder folder = this.folder;
            view.setFolder(folder);
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        FolderItemView view = new FolderItemView(parent.getContext());
        // Fills the parent's width and wraps its height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int hashCode() {
        // The base hash is scaled by 31^4 = 923521, then the folder, the query and the listener's
        // nullness are folded in with a factor of 31 each.
        int result = super.hashCode() * 923521;
        result = 31 * result + (folder != null ? folder.hashCode() : 0);
        result = 31 * result + (nonSpacedQuery != null ? nonSpacedQuery.hashCode() : 0);
        result = 31 * result + (eventListener != null ? 1 : 0);
        return result;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills every span of the grid line.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(FolderItemView object) {
        FolderItemView view = (FolderItemView) object;
        // Drops the view's folder by passing null to setCurrentFolder, rather than calling clear.
        view.setCurrentFolder(null);
    }

    @Override
    public String toString() {
        return "SearchFolderListItemViewModel_{" +
                "folder_Folder=" + folder +
                ", nonSpacedQuery_String=" + nonSpacedQuery +
                ", eventListener_EventListener=" + eventListener +
                "}" + super.toString();
    }

}
