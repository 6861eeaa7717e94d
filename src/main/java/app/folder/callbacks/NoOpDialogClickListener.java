/*
 * Dialog click listener whose onClick returns without acting for every kind and any clicked
 * button, usable where a listener is required but no action is wanted.
 */
package app.folder.callbacks;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import kotlin.reflect.KProperty;

import java.util.Set;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public NoOpDialogClickListener(int i) {
    this.kind = i;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.kind) {
      case 0:
        return;
      default:
        return;
    }
  }
}
