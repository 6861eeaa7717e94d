/*
 * Dispatches on the caseIndex fixed at construction to one of twelve lambda bodies, each casting
 * the untyped argument to its own state or module type. State cases return a copy with a few
 * fields changed, accessor cases return one field, and registration cases add Koin bindings and
 * return Unit. Cases 3, 4 and 7 share one body, so callers choose the index rather than a distinct
 * behaviour. The pairing with UiStateHandler matters: several cases here set a busy flag that a
 * case there clears.
 */
package app.ui.binding

import app.di3.BillingDefinitions
import app.di3.DocumentDefinitions
import app.di3.GalleryDefinitions
import app.di3.ImageDefinitions
import app.di3.OfferDefinitions
import app.di3.PremiumDefinitions
import app.di3.PurchasingDefinitions
import app.di3.RepositoryDefinitions
import app.di3.SettingsDefinitions
import app.di3.StorageDefinitions
import app.di3.UseCaseDefinitions
import app.folder.callbacks.FolderState
import app.imagepicker.state.ImagePickerState
import app.main.navigation.TabHostState
import app.purchasing.BillingClientProvider
import app.purchasing.PremiumUpgradeHolder
import app.purchasing.PremiumUpgradeWrapper
import app.purchasing.ProductDetailsCache
import app.purchasing.PurchaseHistoryStore
import app.purchasing.PurchaseRepository
import app.purchasing.SpecialOfferCoordinator
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.purchasing.IsPremiumPurchasedUseCase
import app.purchasing.usecase.LaunchPurchaseFlowUseCase
import app.purchasing.usecase.ObservePremiumStateUseCase
import app.purchasing.usecase.RestorePurchasesUseCase
import redeemcode.RedeemCodeState
import app.ui.common.CommonDefinitions
import app.ui.state.DocumentMenuDialogState
import app.workbench4.WorkbenchState
import org.koin.core.module.Module

class UiActionHandler(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> (p0 as DocumentEditState).copy(savedViewModeKind = false)
            // documentResult is itself a function; it is invoked here and its result is returned.
            1 -> ((p0 as DocumentMenuDialogState).documentResult)()
            2 -> (p0 as FolderState).documents
            3 -> {
                Na.e_2.a(p0 as Na.e_2, true, false, false, false, 119)
                Unit
            }

            4 -> {
                Na.e_2.a(p0 as Na.e_2, true, false, false, false, 119)
                Unit
            }

            5 -> {
                val state = p0 as ImagePickerState
                state.copy(extractTextProgress = 1.0f)
            }

            6 -> {
                val state = p0 as TabHostState
                // Starts processing with progress reset to 0.0f; UiStateHandler case 3 clears
                // isProcessing and sets progress back to 0.
                state.copy(isProcessing = true, progress = 0.0f)
            }

            7 -> {
                Na.e_2.a(p0 as Na.e_2, true, false, false, false, 119)
                Unit
            }

            8 -> {
                val state = p0 as RedeemCodeState
                // Marks the redeem code as being checked; UiStateHandler case 5 returns a copy
                // with isChecking cleared again.
                state.copy(isChecking = true)
            }

            9 -> {
                val module = p0 as Module
                // Binds seven purchasing-related types as singletons, created once per Koin
                // container, and five use cases as factories, created anew on each request. The
                // number passed to each definition class selects the case it runs.
                module.single<PremiumUpgradeHolder>(definition = DocumentDefinitions(1))
                module.single<PremiumUpgradeWrapper>(definition = StorageDefinitions(1))
                module.single<SpecialOfferCoordinator>(definition = PurchasingDefinitions(1))
                module.single<PurchaseRepository>(definition = BillingDefinitions(1))
                module.single<BillingClientProvider>(definition = PremiumDefinitions(1))
                module.single<ProductDetailsCache>(definition = SettingsDefinitions(0))
                module.single<PurchaseHistoryStore>(definition = OfferDefinitions(1))
                module.factory<IsPremiumPurchasedUseCase>(definition = UseCaseDefinitions(2))
                module.factory<IsPremiumAccessGrantedUseCase>(definition = RepositoryDefinitions(2))
                module.factory<ObservePremiumStateUseCase>(definition = CommonDefinitions(3))
                module.factory<LaunchPurchaseFlowUseCase>(definition = GalleryDefinitions(1))
                module.factory<RestorePurchasesUseCase>(definition = ImageDefinitions(1))
                Unit
            }

            10 -> {
                (p0 as Oa.c_2).a(Ua.a_2.c, UiStateHandler(10))
                Unit
            }

            else -> {
                // Reached for any index other than 0 to 10, including negative ones.
                val state = p0 as WorkbenchState
                state.document
            }
        }
    }
}
