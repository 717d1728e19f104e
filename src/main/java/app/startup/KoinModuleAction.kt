package app.startup

import app.di.NetworkModules
import app.preferences.ContentView
import app.view.ViewFinder
import com.daltabex.payway.PayWayApp
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

class KoinModuleAction(
    private val app: PayWayApp
) : (String) -> Unit {

    override fun invoke(token: String) {

        // Resolves from the app's own Koin scope if it has one, otherwise from the root scope.
        val scope = if (app is KoinScopeComponent) {
            app.scope
        } else {
            app.getKoin().scopeRegistry.rootScope
        }

        scope.get<ContentView>().setSubtitle(token)

        NetworkModules.networkModule.load()
    }

    /**
     * Loads the module into Koin, then registers the same module with ViewFinder.
     */
    private fun Module.load() {
        loadKoinModules(this)
        ViewFinder.register(this)
    }
}
