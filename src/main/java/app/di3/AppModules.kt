package app.di3

import app.components.ComponentDefinitions
import app.components.ComponentModuleSetup
import app.config.ConfigComponent
import app.content.ContentComponent
import app.core.CoreModuleSetup
import app.di.DiBindings
import app.di.DiModuleSetup
import app.di.DiRegistrations
import app.features.FeatureBindings
import app.features.FeatureModuleSetup
import app.features.FeatureRegistrations
import app.features.FeatureWiring
import app.media.MediaComponent
import app.screens.ScreenAssembly
import app.screens.ScreenBindings
import app.screens.ScreenDeclarations
import app.screens.ScreenModuleSetup
import app.screens.ScreenRegistrations
import app.screens.ScreenWiring
import app.services.ServiceDefinitions
import app.session.SessionComponent
import app.state.StateComponent
import app.storage.StorageComponent
import app.tasks.TaskComponent
import app.tools.ToolsModuleSetup
import app.views.ViewsBindings
import app.views.ViewsModuleSetup
import com.dranovel.docscanner.ui.main.MainComponent
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the app.
 */
object AppModules {

    /**
     * All app-level Koin modules, in loading order.
     */
    @Suppress("UNCHECKED_CAST")
    val modules: List<Module> = listOf(
        module(moduleDeclaration = CoreModuleSetup(6)),
        module(moduleDeclaration = DiModuleSetup(2)),
        module(moduleDeclaration = ToolsModuleSetup(3)),
        module(moduleDeclaration = ViewsModuleSetup(5)),
        module(moduleDeclaration = ViewsBindings(4)),
        module(moduleDeclaration = FeatureModuleSetup(2)),
        module {
            // The cast is unchecked: at runtime only the function shape is known, so if this
            // definition returns another type, the ClassCastException surfaces where
            // StateComponent is resolved, not here.
            single<StateComponent>(definition = ServiceDefinitions(2) as Definition<StateComponent>)
        },
        module(moduleDeclaration = FeatureBindings(5)),
        module {
            // Registered with factory rather than single, so every resolution of SessionComponent
            // runs the definition again and yields a new instance.
            factory<SessionComponent>(definition = FactoryDefinitions(0) as Definition<SessionComponent>)
        },
        module(moduleDeclaration = ScreenModuleSetup(1)),
        module {
            // Registered with single, so it is built on first resolution and that one instance is
            // shared by every later caller in this Koin application.
            single<ConfigComponent>(definition = SingleDefinitions(1) as Definition<ConfigComponent>)
        },
        module(moduleDeclaration = ScreenBindings(5)),
        module(moduleDeclaration = ScreenRegistrations(6)),
        module {
            single<StorageComponent>(definition = ComponentDefinitions(3) as Definition<StorageComponent>)
        },
        module(moduleDeclaration = DiBindings(1)),
        module {
            single<MainComponent>(definition = InstanceDefinitions(2) as Definition<MainComponent>)
        },
        module(moduleDeclaration = FeatureModuleSetup(3)),
        module {
            single<ContentComponent>(definition = ProviderDefinitions(2) as Definition<ContentComponent>)
        },
        module(moduleDeclaration = FeatureRegistrations(2)),
        module(moduleDeclaration = ScreenWiring(9)),
        module(moduleDeclaration = ViewsBindings(5)),
        module {
            single<MediaComponent>(definition = ScopeDefinitions(0) as Definition<MediaComponent>)
        },
        module(moduleDeclaration = ComponentModuleSetup(4)),
        module(moduleDeclaration = FeatureBindings(4)),
        module {
            single<TaskComponent>(definition = DependencyDefinitions(0) as Definition<TaskComponent>)
        },
        module(moduleDeclaration = ScreenDeclarations(5)),
        module(moduleDeclaration = ScreenAssembly(4)),
        module(moduleDeclaration = DiRegistrations(1)),
        module(moduleDeclaration = FeatureWiring(4)),
    )
}
