/*
 * Builds one of three objects from a Koin scope, chosen by kind, and returns it as Any. Callers
 * must therefore cast the result, and the parameters passed in are ignored.
 */
package app.di3

import app.localization.AppLocaleManagerImpl
import app.purchase.PurchaseRepository
import app.workbench2.AddItemToWorkbenchUseCase
import com.dranovel.localization.LocalizedApplication
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions, selected by [kind].
 */
class ServiceFactory(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            // Named arguments let each scope.get() resolve by its parameter's type.
            0 -> AddItemToWorkbenchUseCase(
                imageLoader = scope.get(),
                scanImageUseCase = scope.get(),
                workbenchImageStore = scope.get(),
                appSettings = scope.get(),
            )
            // Throws ClassCastException if the Application is not this LocalizedApplication.
            1 -> AppLocaleManagerImpl(scope.androidApplication() as LocalizedApplication)
            else -> PurchaseRepository(scope.get())
        }
    }
}
