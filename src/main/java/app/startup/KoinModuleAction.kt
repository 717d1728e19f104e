package app.startup

import app.di.networkModule
import app.preferences.ContentView
import com.daltabex.payway.PayWayApp
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

class KoinModuleAction(
    private val app: PayWayApp
) : (String) -> Unit {

    @OptIn(KoinInternalApi::class)
    override fun invoke(token: String) {

        // Resolves from the app's own Koin scope if it has one, otherwise from the root scope.
        val scope = if (app is KoinScopeComponent) {
            app.scope
        } else {
            app.getKoin().scopeRegistry.rootScope
        }

        scope.get<ContentView>().setSubtitle(token)

        networkModule.load()
    }

    /**
     * Loads the module into Koin again; its definitions replace the loaded ones, so the clients
     * are rebuilt with the new pins on their next lookup.
     */
    private fun Module.load() {
        loadKoinModules(this)
    }
}
