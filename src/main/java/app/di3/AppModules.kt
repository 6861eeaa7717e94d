package app.di3

import app.checkin2.CheckInStateHolder
import app.data.prefs.SharedPreferenceStore
import app.di.ScanSettingsStore
import app.di.SettingsRepository
import app.migration.MigrationManager
import app.premium.PremiumUpgradeManager
import app.premium.PurchaseLogger
import app.premium.PurchaseManager
import app.premium.PurchaseStateStore
import app.premium.ToastQueue
import app.purchase.PreferencesPurchaseStore
import app.purchase.PurchaseAnalytics
import app.purchase.PurchaseManagerImpl
import app.settings2.CounterStore
import app.settings2.SettingsStore
import app.workbench.WorkbenchImageCache
import com.dranovel.docscanner.platform.datastore.AppDatastoreImpl
import com.dranovel.docscanner.platform.datastore.CheckInStateStoreImpl
import com.dranovel.docscanner.platform.datastore.UsageDatastoreImpl
import docscanner.share.TempFileStore
import app.files.TempFileManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import permission.PermissionGate
import startup.LoadingState

/**
 * Koin modules of the app.
 */
object AppModules {

    /**
     * The preference stores: one instance each, so every user shares their values.
     */
    private val storesModule = module {
        single<SettingsStore> { AppDatastoreImpl(androidContext()) }
        single<CounterStore> { UsageDatastoreImpl(androidContext()) }
        single<CheckInStateHolder> { CheckInStateStoreImpl(androidContext()) }
        single<SettingsRepository> { SharedPreferenceStore(androidContext()) }
        single { ScanSettingsStore(get()) }
    }

    /**
     * What the app's start runs: purchases, migrations and the workbench image cache.
     */
    private val startModule = module {
        single<PurchaseStateStore> { PreferencesPurchaseStore(androidContext()) }
        single<PurchaseManager> { PurchaseManagerImpl(androidContext(), get()) }
        single<PurchaseLogger> { PurchaseAnalytics }
        single { ToastQueue() }
        single { PremiumUpgradeManager(get(), get(), get(), get()) }
        single { MigrationManager(androidContext(), get()) }
        single<TempFileStore> { TempFileManager(androidContext()) }
        single { WorkbenchImageCache(get()) }
        factory { PermissionGate(androidContext()) }
        single { LoadingState() }
    }

    /**
     * All app-level Koin modules, in loading order.
     */
    val modules: List<Module> = listOf(
        storesModule,
        startModule,
    )
}
