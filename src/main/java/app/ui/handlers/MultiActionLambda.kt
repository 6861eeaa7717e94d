/*
 * Function object whose kind selects one of several unrelated actions on p1: resetting scan
 * progress on a DocumentState, listing ids of selected documents, registering dependency
 * definitions in a Koin module, reading the active workbench tool, or, for any unlisted kind,
 * clearing the picture-taking flag on a CameraState.
 */
package app.ui.handlers

import app.camera.CameraState
import app.components.AppComponent
import app.components.DataComponent
import app.components.UiComponent
import app.di.CoreDefinitions
import app.di.DataDefinitions
import app.di.FactoryDefinitions
import app.di.ProviderDefinitions
import app.di.StoreDefinitions
import app.di.UiDefinitions
import app.documentsui.DocumentsState
import app.factories.InstanceFactory
import app.providers.InstanceProvider
import app.stores.StateStore
import app.workbench4.WorkbenchState
import org.koin.core.definition.Definition
import org.koin.core.module.Module

class MultiActionLambda(private val kind: Int) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> return (p1 as DocumentState).copy(
        isScanningImages = false,
        scanningProgress = 0.0f)
      1 -> {
        p1 as DocumentsState
        // A null documents list is treated as empty, and the result keeps document order; for
        // example, with documents [a, b, c] and only b's entity id selected, the answer is a list
        // holding just b's id.
        val d = (p1.documents ?: emptyList()).filter { it.entityId() in p1.selectedEntityIds }.map { it.id }
        return d
      }
      2 -> {
        val module = p1 as Module
        module.single(definition = CoreDefinitions(0) as Definition<AppComponent>)
        module.single(definition = DataDefinitions(0) as Definition<DataComponent>)
        module.single(definition = UiDefinitions(0) as Definition<UiComponent>)
        module.single(definition = StoreDefinitions(0) as Definition<StateStore>)
        return Unit
      }
      3 -> {
        val module = p1 as Module
        module.single(definition = ProviderDefinitions(1) as Definition<InstanceProvider>)
        module.factory(definition = FactoryDefinitions(0) as Definition<InstanceFactory>)
        return Unit
      }
      4 -> {
        (p1 as Float).toFloat()
        return Unit
      }
      5 -> return (p1 as WorkbenchState).activeTool
      else -> return (p1 as CameraState).copy(isTakingPicture = false)
    }
  }
}
