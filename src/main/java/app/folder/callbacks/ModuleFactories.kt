/*
 * Groups four small functions behind one two-argument entry point, with the constructor's kind
 * choosing which one runs. Kind 0 sorts a folder list by a given order. Every other kind reads its
 * first argument as a Koin scope and resolves dependencies from it to build a workbench bundle, a
 * locale manager or an advertising manager.
 */
package app.folder.callbacks

import advertising.AdvertisingManager
import android.content.Context
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.settings2.SettingsStore
import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchStore
import app.workbench2.WorkbenchDependencies
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.sortFolders
import localization2.LocalizedApplication
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import java.text.Collator

internal class ModuleFactories(
  private val kind: Int
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? =
      when (kind) {
    0 -> {
        // A null list yields null rather than an empty list. The collator comes from the default
        // locale, so name ordering follows the device language.
        val iterable = (p1 as List<Folder>?)
        val order = p2 as SortOrder
        if (iterable != null) sortFolders(order, iterable,
            Collator.getInstance()) else null
      }
    1 -> WorkbenchDependencies((p1 as Scope).get<WorkbenchStore>(),
        p1.get<WorkbenchImageCache>(), p1.get<WorkbenchImageStore>())
    // If the application does not extend LocalizedApplication, this cast throws.
    2 -> (((p1 as Scope).androidApplication() as LocalizedApplication).localeManager)
    else -> AdvertisingManager((p1 as Scope).get<Context>(), p1.get<SettingsStore>(),
        p1.get<IsPremiumAccessGrantedUseCase>())
  }
}
