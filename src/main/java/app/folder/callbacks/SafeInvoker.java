/*
 * Implements a no-argument function whose result depends on kind: 0 reports whether the folder
 * selection holds any folder, 1 navigates up from the image crop screen, 2 opens an input stream
 * on a file, and any other kind builds a layout factory from an ad holder's lazily obtained
 * context. Every exception thrown inside invoke, checked ones included, leaves through the rethrow
 * helper unchanged.
 */
package app.folder.callbacks;

import android.content.Context;

import app.ads.admob.AdMobContainerHolder;
import app.ui.NavControllerExtensionsKt;
import com.dranovel.docscanner.domain.document.EntityId;
import app.document.ui.EntityType;
import com.dranovel.docscanner.ui.imagecrop.ImageCropFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import layout.LayoutFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.Iterator;

public final class SafeInvoker implements Function0 {

  public final int kind;

  public final Object source;

  public SafeInvoker(Object obj, int i) {
    this.kind = i;
    this.source = obj;
  }

  @Override
  public final Object invoke() {
    try {
      boolean found;
      switch (this.kind) {
        case 0:
          Iterable iterable = (Iterable) ((FolderState) this.source).selectedEntityIds;
          // An empty Collection gives FALSE without iterating; otherwise the loop stops at the
          // first folder entry.
          if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
              if (!it.hasNext()) {
                found = false;
                break;
              } else if (((EntityId) it.next()).type == EntityType.Folder) {
                found = true;
                break;
              }
            }
            return Boolean.valueOf(found);
          }
          return Boolean.FALSE;
        case 1:
          ImageCropFragment imageCropFragment = (ImageCropFragment) this.source;
          KProperty<Object>[] properties = ImageCropFragment.properties;
          NavControllerExtensionsKt.navigateUpSafe(imageCropFragment);
          return Unit.INSTANCE;
        case 2:
          // The stream is opened here and returned open, so the caller must close it; a missing
          // file raises FileNotFoundException through invoke.
          return new FileInputStream((File) this.source);
        default:
          // Reading lazyFirst here may create its value on the first call.
          return LayoutFactory.from((Context) ((AdMobContainerHolder) this.source).lazyFirst.getValue());
      }
    } catch (Throwable thrown) {
      // The original throwable is rethrown as the same object, not wrapped, so callers can catch
      // the specific exception type.
      throw rethrow(thrown);
    }
  }

  // Lets checked exceptions pass through invoke(), which cannot declare them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
