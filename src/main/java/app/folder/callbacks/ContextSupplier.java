/*
 * Implements a no-argument function whose result depends on kind: 0 reports whether the folder
 * selection holds any document, 1 builds the share cache directory, 2 passes a work-manager
 * holder's context to another helper, and any other kind returns the context of a banner holder's
 * root view. The source must be of the type the chosen kind casts it to, or invoke throws
 * ClassCastException.
 */
package app.folder.callbacks;

import app.ads.admob.AdMobBannerViewHolder;
import app.backup.restore.WorkManagerHolder;
import app.files.ShareFileManager;
import com.dranovel.docscanner.domain.document.EntityId;
import app.document.ui.EntityType;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public final class ContextSupplier implements Function0 {

  public final int kind;

  public final Object source;

  public ContextSupplier(Object obj, int i) {
    this.kind = i;
    this.source = obj;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        Iterable iterable = (Iterable) ((FolderState) this.source).selectedEntityIds;
        // An empty Collection skips the scan and yields FALSE; any other iterable is walked until
        // the first document entry is found.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
          Iterator it = iterable.iterator();
          while (it.hasNext()) {
            if (((EntityId) it.next()).type == EntityType.Document) {
              return Boolean.TRUE;
            }
          }
        }
        return Boolean.FALSE;
      case 1:
        // A new File object is created on every call, under whatever cache directory the context
        // reports at that moment.
        return new File(((ShareFileManager) this.source).context.getCacheDir(), "nomad_scan_share_files");
      case 2:
        return v2.L_2.f(((WorkManagerHolder) this.source).context);
      default:
        return ((AdMobBannerViewHolder) this.source).root.getContext();
    }
  }
}
