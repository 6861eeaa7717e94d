/*
 * Handles a dialog button click in two steps: it first pushes a state update through the folder
 * fragment's own view model, then runs an action on the main view model carrying the folder list
 * captured at construction. The clicked button index is not consulted, so any button wired to this
 * listener triggers both steps.
 */
package app.folder.callbacks;

import android.content.DialogInterface;

import app.main.navigation.FolderStateUpdate;
import app.ui.binding.SetupActionFunction;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;
import kotlin.reflect.KProperty;

import java.util.List;

public final class FolderDeleteConfirmListener implements DialogInterface.OnClickListener {

  public final FolderFragment fragment;

  public final List folders;

  public FolderDeleteConfirmListener(FolderFragment fragment, List list) {
    this.fragment = fragment;
    this.folders = list;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    KProperty<Object>[] properties = FolderFragment.delegatedProperties;
    FolderFragment folderFragment = this.fragment;
    folderFragment.getViewModel().updateState(new SetupActionFunction(3));
    MainViewModel mainViewModel = (MainViewModel) folderFragment.mainViewModelDelegate.getValue();
    List folders = this.folders;
    // getClass() here throws NullPointerException if the delegate yields null, before the action
    // is built.
    mainViewModel.getClass();
    mainViewModel.runAction(new FolderStateUpdate(mainViewModel, folders));
  }
}
