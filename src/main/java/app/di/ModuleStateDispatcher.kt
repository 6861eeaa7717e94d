/*
 * Picks its behavior by case. Cases 0 and 2 read a field, and the else branch returns a
 * CheckInViewState copy with isCheckingIn set to true. Case 1 registers feature definitions into a
 * ModuleBuilder: PromotePurchasingFeature and PurchaseToastFeature as factories, and
 * ReviewRequestFeature as a singleton. Each is keyed by class under the root qualifier with a null
 * name.
 */
package app.di

import app.document.ui.PageOrientation
import app.documentsui.PromotionProviderLambda
import app.documentsui.ReviewProviderLambda
import app.documentsui.ToastProviderLambda
import app.features.PromotePurchasingFeature
import app.features.PurchaseToastFeature
import app.features.ReviewRequestFeature
import app.sharedialog.ShareDialogState
import com.applovin.impl.C_2
import definition.Definition
import definition.Kind
import indexing.DefinitionKeys
import instance.NewInstanceFactory
import modules.ModuleBuilder
import app.di2.ScopeRegistry
import ui.checkin.CheckInViewState

class ModuleStateDispatcher(@JvmField val case: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any case other than 0, 1 or 2, for example 3, goes to the else branch and must receive a
        // CheckInViewState.
        return when (case) {
            0 -> (p1 as PageOrientation).code
            1 -> {
                val module = p1 as ModuleBuilder

                val promotionDefinition = PromotionProviderLambda(1)
                // One Factory kind value is shared by the promotion and toast definitions.
                val factory = Kind.Factory
                val promotionClass = PromotePurchasingFeature::class
                val rootQualifier = ScopeRegistry.rootQualifier
                val promotionBean = Definition(rootQualifier, promotionClass, promotionDefinition, factory)
                module.register(
                    DefinitionKeys.keyOf(promotionClass, null, rootQualifier),
                    NewInstanceFactory(promotionBean),
                    false
                )

                val toastDefinition = ToastProviderLambda(1)
                val toastClass = PurchaseToastFeature::class
                val toastBean = Definition(rootQualifier, toastClass, toastDefinition, factory)
                module.register(
                    DefinitionKeys.keyOf(toastClass, null, rootQualifier),
                    NewInstanceFactory(toastBean),
                    false
                )

                val reviewDefinition = ReviewProviderLambda(2)
                val singleton = Kind.Singleton
                val reviewClass = ReviewRequestFeature::class
                // Only the singleton goes through C_2.b, and its returned factory is what
                // eagerInstances may receive.
                val reviewFactory = C_2.b(
                    Definition(rootQualifier, reviewClass, reviewDefinition, singleton),
                    module,
                    DefinitionKeys.keyOf(reviewClass, null, rootQualifier),
                    false
                )
                // The review feature is added to eagerInstances only when the module was declared
                // createdAtStart.
                if (module.createdAtStart) {
                    module.eagerInstances.add(reviewFactory)
                }
                // The registration case returns Unit.
                Unit
            }

            2 -> (p1 as ShareDialogState).selectedItemIds
            else -> (p1 as CheckInViewState).copy(isCheckingIn = true)
        }
    }
}
