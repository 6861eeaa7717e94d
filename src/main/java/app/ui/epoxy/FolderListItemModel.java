/*
 * Epoxy model for a full-width folder row whose view is built in code. setFolder must be called
 * before the model is added, since addTo throws when bit 0 of setFlags is unset. bind pushes the
 * listener, selection, folder and edit mode to the view, and the two-argument bind pushes only the
 * ones that differ from the previous model. The folder is compared with equals, while the listener
 * is compared only by being null or not, in bind, equals and hashCode alike.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranovel.docscanner.domain.document.Folder;

import java.util.BitSet;

public final class FolderListItemModel extends EpoxyModel implements GeneratedModel<FolderItemView2> {
  @NonNull
  public Folder folder;

  @Nullable
  public FolderItemView2.Listener eventListener = null;

  public boolean isEditMode = false;
  public boolean isSelected = false;

  // Tracks which required properties have been set
  public final BitSet setFlags = new BitSet(4);

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FolderItemView2 object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(FolderItemView2 object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void bind(Object object) {
    FolderItemView2 view = (FolderItemView2) object;
    view.setEventListener(eventListener);
    view.setIsSelected(isSelected);
    view.setFolder(folder);
    view.setIsEditMode(isEditMode);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    FolderItemView2 view = (FolderItemView2) object;
    if (!(previousModel instanceof FolderListItemModel)) {
      view.setEventListener(eventListener);
      view.setIsSelected(isSelected);
      view.setFolder(folder);
      view.setIsEditMode(isEditMode);
      return;
    }

    FolderListItemModel that = (FolderListItemModel) previousModel;
    // Only nullness is compared, so a change between two non-null listeners is not pushed to the
    // view.
    if ((eventListener == null) != (that.eventListener == null)) {
      view.setEventListener(eventListener);
    }
    if (isSelected != that.isSelected) {
      view.setIsSelected(isSelected);
    }
    // Folders are compared with equals, so an equal but distinct Folder instance does not trigger
    // setFolder.
    if (folder != null ? !folder.equals(that.folder) : that.folder != null) {
      view.setFolder(folder);
    }
    if (isEditMode != that.isEditMode) {
      view.setIsEditMode(isEditMode);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    FolderItemView2 view = new FolderItemView2(parent.getContext());
    // Fills the parent's width and wraps its height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public final void unbind(Object object) {
    ((FolderItemView2) object).setCurrentFolder(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FolderListItemModel)) return false;
    if (!super.equals(o)) return false;

    FolderListItemModel that = (FolderListItemModel) o;

    if (folder != null ? !folder.equals(that.folder) : that.folder != null) return false;
    if (isEditMode != that.isEditMode) return false;
    if (isSelected != that.isSelected) return false;
    if ((eventListener == null) != (that.eventListener == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in with a factor of 31. The listener adds 1 when present and 0
    // otherwise, so two models with the same folder hash differently if only one has a listener.
    int result = super.hashCode() * 28629151 + (folder != null ? folder.hashCode() : 0);
    result = 31 * result + (isEditMode ? 1 : 0);
    result = 31 * result + (isSelected ? 1 : 0);
    result = 31 * result + (eventListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FolderListItemViewModel_{" +
        "folder_Folder=" + folder +
        ", isEditMode_Boolean=" + isEditMode +
        ", isSelected_Boolean=" + isSelected +
        ", eventListener_EventListener=" + eventListener +
        "}" +
        super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill a whole grid row: with 3 spans it returns
    // 3.
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public final FolderListItemModel setFolder(@NonNull Folder folder) {
    // Marks the folder as supplied for the check in addTo. onMutation runs before the field
    // changes so Epoxy can check for edits to a model already added.
    setFlags.set(0);
    onMutation();
    this.folder = folder;
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo, so a model missing its folder is already registered with
    // the controller when the exception is thrown.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setFolder");
    }
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
