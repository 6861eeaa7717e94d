package app.di3

import androidx.room.Room
import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import app.data.repository.DocumentRepositoryImpl
import app.data.repository.FolderRepositoryImpl
import app.document.ui.FolderRepository
import app.document.actions.UriProcessor
import app.document.usecase.DeleteDocumentPageUseCase
import app.document.usecase.ExtractTextDocumentPageUseCase
import app.ocr.OcrServiceImpl
import localization2.LocalizedApplication
import org.koin.android.ext.koin.androidApplication
import app.document.usecase.DeleteEntitiesUseCase
import app.document.usecase.DocumentQueryUseCase
import com.dranovel.docscanner.ui.main.EventBus
import app.document.usecase.FolderHierarchyUseCase
import app.document.usecase.FolderQueryUseCase
import app.document.usecase.FolderRepositoryUseCase
import app.document.usecase.GetDocumentUseCase
import app.document.usecase.GetFolderUseCase
import app.document.usecase.GetRecentDocumentsUseCase
import app.document.usecase.ListDocumentsUseCase
import app.document.usecase.ListFoldersUseCase
import localization.AppLocaleManager
import app.document.usecase.PruneResourcesUseCase
import app.document.usecase.RenameDocumentUseCase
import app.document.usecase.SearchEntitiesUseCase
import app.document.usecase.SortOrderUseCase
import app.document.ui.SortOrderStore
import com.dranovel.docscanner.platform.document.SortOrderStoreImpl
import app.document.usecase.UpdateDocumentPageTitleMemoUseCase
import app.document.usecase.UpdateDocumentPropertyUseCase
import app.document.usecase.UpdatePageRotationUseCase
import app.files.ShareFileManager
import app.files.ExternalFileStore
import app.document.usecase.ExportPagesAsJpgUseCase
import app.document.usecase.ExportPagesAsPdfUseCase
import app.document.usecase.DocumentRepositoryHolder3
import app.document.usecase.DocumentRepositoryWrapper
import app.document.usecase.UpdateDocumentPagesOrderUseCase
import com.dranovel.docscanner.domain.document.DocumentExporter
import com.dranovel.docscanner.domain.document.PdfWriter
import docscanner.share.ShareFileWorkbench
import pdfcreation.PdfCreatorImpl
import app.image.ImageStore
import app.image2.ImageStoreGlideHelper
import formatter.LocaleFormatter
import app.image2.ImageStoreImpl
import app.signature.SignatureRepository
import app.signature.SignatureStore
import signature.SignatureStorage
import app.signature2.CreateUserSignatureUseCase
import app.signature2.ListVisibleUserSignaturesUseCase
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorPrefs
import app.usersignature.UserSignatureRepositoryImpl
import com.dranovel.docscanner.data.room.AppDatabase
import com.dranovel.docscanner.domain.document.DocumentRepository
import docscanner.share.ShareFileStore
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
import app.features.PurchaseToastFeature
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
import app.premium.AlertPreferences
import app.premium.AlertState
import app.purchasing.SpecialOfferCoordinator
import app.purchasing.PremiumUpgradeHolder
import com.dranovel.docscanner.platform.badge.BadgeStateStoreImpl
import com.dranovel.docscanner.platform.purchasing.SpecialOfferPrefImpl
import purchase.PurchaseStateController
import purchase.StateStore
import org.koin.core.module.Module
import org.koin.dsl.module
import app.document.ui.TextProvider
import app.image.UriLoader
import app.image.UriLoaderImpl
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchStateStore
import app.workbench.WorkbenchStore
import app.workbench2.AddItemToWorkbenchUseCase
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.GetWorkbenchUseCase
import app.workbench3.WorkbenchStateStoreImpl
import pdfcreation.DatePatternFormatter
import scanner.AiScanningEngine
import scanner.BasicScanningEngine
import scanner.ScannerManager
import com.dranovel.docscanner.ui.camera.CameraPrefs
import usecase.GetDocumentPageUseCase
import app.document.ui.ImageProcessor
import app.workbench2.DocumentConverters
import app.workbench2.WorkbenchItemImageUseCase
import app.workbench2.DeleteWorkbenchItemUseCase
import app.workbench2.ClearWorkbenchUseCase
import app.workbench2.WorkbenchWelviDor
import workbench.CleanupWorkbenchesUseCase
import workbench.WorkbenchLoader
import workbench.WorkbenchSaver
import imagefilter.ImageFilter
import imagefilter2.ImageFilterManagerImpl
import welvidor.ScanImageUseCase
import permission.PermissionGate
import startup.LoadingState
import app.alralia.AlraLiaStateProvider
import app.alralia.GrantAlraLiaUseCase
import app.billing.data.PurchaseRecordStore
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.purchasing.IsPremiumPurchasedUseCase
import com.dranovel.docscanner.platform.alralia.AlraLiaStateStoreImpl
import gifting.GiftedPremiumApi
import gifting.GiftedPremiumExpiry
import premium.PremiumStatus
import app.backup.restore.BackupDataUseCase
import app.backup.restore.RestoreDataUseCase
import app.backup.restore.WorkManagerHolder
import app.backup2.BackupImageProcessor
import docscanner.share.FileSaver
import app.analytics.ScreenTracker
import app.features.PromotePurchasingFeature
import app.features.ReviewRequestFeature
import ads.AdManager
import advertising.AdvertisingManager
import androidx.appcompat.app.AppCompatActivity
import app.exitdialog.ExitDialogFeature
import app.sharedstate.SharedStateManager
import common.MainRouter
import maintenance.StartupMaintenance
import premium.InAppReviewManager
import services.ActivityService
import storage.StoragePermissionState
import welvidor.CheckAiEngineCompatUseCase
import checkin.CheckInReminderUseCase
import checkin.CheckInStateFactory
import checkin.CheckInUseCase
import usecase.ApplyRedeemCodeUseCase
import app.checkin.CheckInReminderWorkSchedulerImpl
import app.checkin2.DelayScheduler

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
        single<SettingsRepository> { EditorDefinitions(2)(this, it) as SharedPreferenceStore }
        single { SignatureDefinitions(2)(this, it) as ScanSettingsStore }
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
        factory { DocumentDefinitions(2)(this, it) as PremiumUpgradeHolder }
        factory { PurchaseToastFeature(get()) }
        single { MigrationManager(androidContext(), get()) }
        single<TempFileStore> { DocumentDefinitions2(0)(this, it) as TempFileManager }
        single { WorkbenchImageCache(get()) }
        factory { PermissionGate(androidContext()) }
        single { LoadingState() }
    }

    /**
     * The database, the repositories and stores on it, and the use cases the screens call.
     */
    private val dataModule = module {
        single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "docscanner.db").build() }
        single { DatabaseDefinitions(2)(this, it) as DocumentDao }
        single { MainScreenDefinitions(2)(this, it) as FolderDao }
        single { get<AppDatabase>().signatureDao() }
        single { get<AppDatabase>().tagDao() }
        single<DocumentRepository> { StorageDefinitions(0)(this, it) as DocumentRepositoryImpl }
        single<FolderRepository> { FolderRepositoryImpl(get(), get()) }
        single<SignatureRepository> { GalleryDefinitions(1)(this, it) as UserSignatureRepositoryImpl }
        single<SignatureStore> { SignatureStorage(androidContext()) }
        single { SignatureEditorPrefs(androidContext()) }
        factory { CreateUserSignatureUseCase(get(), get()) }
        factory { StorageDefinitions(1)(this, it) as ListVisibleUserSignaturesUseCase }
        single<ImageStore> { ImageStoreImpl(androidContext()) }
        single<ShareFileStore> { ShareFileManager(androidContext()) }
        single { GetRecentDocumentsUseCase(get()) }
        factory { StorageDefinitions(3)(this, it) as ListDocumentsUseCase }
        factory { GetDocumentUseCase(get()) }
        factory { GetFolderUseCase(get()) }
        factory { EditorDefinitions(3)(this, it) as RenameDocumentUseCase }
        factory { SortDefinitions(2)(this, it) as FolderHierarchyUseCase }
        factory { DeleteEntitiesUseCase(get(), get(), get()) }
        factory { DeleteDocumentPageUseCase(get(), get()) }
        factory { UpdatePageRotationUseCase(get()) }
        factory { UpdateDocumentPropertyUseCase(get()) }
        factory { GalleryDefinitions(0)(this, it) as UpdateDocumentPageTitleMemoUseCase }
        factory { CameraPrefsDefinitions(2)(this, it) as SearchEntitiesUseCase }
        factory { PruneResourcesUseCase(androidContext(), get()) }
        single<UriProcessor> { CameraDefinitions2(1)(this, it) as OcrServiceImpl }
        single { ExtractTextDocumentPageUseCase(get(), get(), (androidApplication() as LocalizedApplication).localeManager, get(), get()) }
    }

    /**
     * What the shell's screens (launcher, onboarding, main) inject: the special offer and the
     * purchasing badge.
     */
    private val shellModule = module {
        single<AlertPreferences> { PurchasingDefinitions(0)(this, it) as SpecialOfferPrefImpl }
        single { AlertState(get()) }
        single<StateStore> { BadgeDefinitions()(this, it) as BadgeStateStoreImpl }
        single { ProcessingDefinitions(1)(this, it) as PurchaseStateController }
        factory { SpecialOfferCoordinator(get(), get()) }
        single { AdvertisingManager(androidContext(), get(), get()) }
        single { AdManager(androidContext(), get(), get()) }
        factory { MainScreenDefinitions(0)(this, it) as ExitDialogFeature }
        single { PromotePurchasingFeature(get(), get(), get(), get(), get()) }
        single { MainRouter() }
        single { InAppReviewManager() }
        single { ActivityService() }
        single { StoragePermissionState() }
        single { StartupMaintenance() }
        single { WorkbenchLoader() }
        single { WorkbenchSaver() }
        single { SharedStateManager(androidContext()) }
        factory { CleanupWorkbenchesUseCase(get(), get()) }
        factory { EditorDefinitions(1)(this, it) as CheckAiEngineCompatUseCase }
    }

    /**
     * The document sort order: its preference store and the use case that reads and sets it.
     */
    private val sortModule = module {
        single<SortOrderStore> { SortDefinitions(0)(this, it) as SortOrderStoreImpl }
        factory { SortOrderUseCase(get()) }
    }

    /**
     * Premium access: the purchase, and the gifted premium with its expiry and history.
     */
    private val premiumModule = module {
        single<GiftedPremiumExpiry> { AlraLiaStateStoreImpl(androidApplication()) }
        single { PremiumStatus(androidContext()) }
        single<GiftedPremiumApi> { PurchaseRecordStore(get()) }
        single { MainScreenDefinitions(1)(this, it) as AlraLiaStateProvider }
        single { GrantAlraLiaUseCase(get(), get()) }
        factory { IsPremiumPurchasedUseCase(get()) }
        factory { GalleryDefinitions(2)(this, it) as IsPremiumAccessGrantedUseCase }
    }

    /**
     * Settings and the screens reached from the More tab: backup (use case, file saver) and
     * restore (use case, image processor, worker enqueuing).
     */
    private val settingsModule = module {
        single { BackupImageProcessor(get()) }
        single { RestoreDataUseCase(androidApplication(), get(), get(), get(), get(), get(), get()) }
        single { FileSaver(get<ExternalFileStore>()) }
        single { BackupDataUseCase(get(), get(), get(), get(), get(), get()) }
        single { WorkManagerHolder(androidApplication()) }
    }

    /**
     * The use cases the list screens (home, documents, folder, folder select, search) inject.
     */
    private val listsModule = module {
        single { EventBus() }
        factory { DocumentQueryUseCase(get()) }
        factory { ShareDefinitions(3)(this, it) as FolderQueryUseCase }
        factory { ShareDefinitions(0)(this, it) as FolderRepositoryUseCase }
    }

    /**
     * Share and save: the PDF creator, the exporter, the export use cases and the two file targets
     * (the share cache and public storage) that ShareViewModel injects.
     */
    private val shareModule = module {
        single<PdfWriter> { ScanDefinitions(0)(this, it) as PdfCreatorImpl }
        single { DocumentExporter(get(), get()) }
        factory { ExportPagesAsPdfUseCase(get(), get()) }
        factory { ExportPagesAsJpgUseCase(get(), get()) }
        single { ImportDefinitions2(0)(this, it) as ExternalFileStore }
        single { CameraDefinitions2(0)(this, it) as ShareFileWorkbench }
        single { DocumentExporter.ShareFileCreator(get()) }
        single { DocumentExporter.ExternalFileCreator(get()) }
    }

    /**
     * The document screen: its pages as a flow and the saved page order.
     */
    private val documentModule = module {
        factory { DocumentDefinitions(3)(this, it) as DocumentRepositoryHolder3 }
        factory { DocumentRepositoryWrapper(get()) }
        factory { UpdateDocumentPagesOrderUseCase(get()) }
    }

    /**
     * Capture: the scan engines, the workbenches (kept across process death in their state store)
     * and the use cases that create them and add images to them.
     */
    private val captureModule = module {
        single { BasicScanningEngine() }
        single { ShareDefinitions(1)(this, it) as AiScanningEngine }
        single { ScannerManager(get(), get(), get()) }
        factory { SignatureDefinitions(1)(this, it) as ScanImageUseCase }
        single<UriLoader> { UriLoaderImpl(androidContext()) }
        single<TextProvider> { DatePatternFormatter(androidContext()) }
        single<WorkbenchStateStore> { WorkbenchStateStoreImpl(androidContext()) }
        single { ProcessingDefinitions(0)(this, it) as WorkbenchStore }
        single { PageServiceDefinition()(this, it) as WorkbenchImageStore }
        factory { CreateWorkbenchUseCase(get(), get(), get(), get()) }
        factory { CameraPrefsDefinitions(0)(this, it) as GetWorkbenchUseCase }
        factory { SignatureDefinitions(0)(this, it) as DiscardWorkbenchUseCase }
        factory { AddItemToWorkbenchUseCase(get(), get(), get(), get()) }
        factory { AddItemsToWorkbenchUseCase(get(), get()) }
        factory { GetDocumentPageUseCase(get()) }
        single<ImageFilter> { ImageFilterManagerImpl() }
        single { ImageProcessor(get(), get()) }
        single { WorkbenchItemImageUseCase(androidContext(), get(), get(), get(), get()) }
        factory { DocumentConverters(get(), get(), get(), get(), get(), get(), get()) }
        factory { EditorDefinitions(0)(this, it) as DeleteWorkbenchItemUseCase }
        factory { WorkbenchWelviDor(get(), get(), get()) }
    }

    /**
     * Engagement: screen tracking for the screens and dialogs, the review request, the daily
     * check-in and its reminder, the redeem code.
     */
    private val engagementModule = module {
        single { DatabaseDefinitions(0)(this, it) as ScreenTracker }
        single { ShareDefinitions(2)(this, it) as ReviewRequestFeature }
        factory { DocumentDefinitions2(2)(this, it) as CheckInStateFactory }
        factory { CheckInUseCase(androidApplication(), get(), get(), get()) }
        single<DelayScheduler> { CheckInReminderWorkSchedulerImpl(androidApplication()) }
        factory { CameraDefinitions2(2)(this, it) as CheckInReminderUseCase }
        factory { ApplyRedeemCodeUseCase(androidApplication(), get()) }
    }

    /** Home and Documents tabs. */
    val homeModule = module {
        single { AppLocaleManager(androidApplication() as LocalizedApplication) }
        factory { ScanDefinitions(2)(this, it) as ListFoldersUseCase }
        single { LocaleFormatter(androidContext(), (androidApplication() as LocalizedApplication).localeManager) }
        single { ImageStoreGlideHelper(get()) }
    }

    /** Workbench and result screens. */
    val workbenchModule = module {
        factory { ClearWorkbenchUseCase(get(), get()) }
    }

    /** Page editing screens (signature editor). */
    private val editModule = module {
        factory { ScanDefinitions(1)(this, it) as app.signature2.SignatureRepositoryHolder }
        factory { app.signature2.UserSignatureRepositoryHolder(get()) }
        factory { app.signature2.SignatureImageStoreHolder(get()) }
    }

    /** The camera screen's own definitions. */
    private val cameraModule = module {
        single { CameraPrefsDefinitions(1)(this, it) as CameraPrefs }
    }

    /**
     * All app-level Koin modules, in loading order.
     */
    val modules: List<Module> = listOf(
        storesModule,
        startModule,
        dataModule,
        shellModule,
        sortModule,
        premiumModule,
        settingsModule,
        shareModule,
        documentModule,
        captureModule,
        cameraModule,
        engagementModule,
        listsModule,
        homeModule,
        workbenchModule,
        editModule,
    )
}
