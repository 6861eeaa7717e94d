/*
 * Defers creating one of two objects until invoke is called, with id choosing which one. Id 0
 * builds through ContextFactory from a Context target, and every other id builds the folder
 * screen's Epoxy controller from a FolderFragment target.
 */
package app.ui.epoxy;

import android.content.Context;

import app.common.ContextFactory;
import app.folder.callbacks.ListModelBuilder;
import app.ui.EpoxyControllers;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class DispatchingSupplier implements Function0 {
  public final int id;

  public final Object target;

  public DispatchingSupplier(Object target,
      int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return ContextFactory.create((Context) this.target);
      // Any id besides 0 reaches here, so the target must be a FolderFragment or the cast throws.
      default:
        FolderFragment folderFragment = (FolderFragment) this.target;
        KProperty<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
        return EpoxyControllers.create(folderFragment, folderFragment.getViewModel7(), new ListModelBuilder(folderFragment, 0));
    }
  }
}
