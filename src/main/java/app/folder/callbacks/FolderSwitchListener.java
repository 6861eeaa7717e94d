/*
 * Turns user toggles of a switch on the folder screen into view-model state updates, using one
 * state function when checked and another when unchecked.
 */
package app.folder.callbacks;

import android.widget.CompoundButton;

import app.ui.binding.StateMapperFunction;
import app.ui.handlers.FieldAccessor;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import kotlin.reflect.KProperty;

public final class FolderSwitchListener implements CompoundButton.OnCheckedChangeListener {

  public final FolderFragment fragment;

  public FolderSwitchListener(FolderFragment folderFragment) {
    this.fragment = folderFragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    KProperty<Object>[] properties = FolderFragment.delegatedProperties;
    // Changes that arrive while the button is not pressed, such as a setChecked call from code,
    // are ignored and leave the state untouched.
    if (compoundButton.isPressed()) {
      FolderFragment folderFragment = this.fragment;
      if (isChecked) {
        folderFragment.getViewModel().updateState(new StateMapperFunction(2));
      } else {
        folderFragment.getViewModel().updateState(new FieldAccessor(1));
      }
    }
  }
}
