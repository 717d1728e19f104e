/*
 * Given a token, resolves SettingsApi from the app's own Koin scope, or from the root scope when
 * the app is no scope component, and calls clearLocal with the token.
 */
package app.startup

import app.api2.SettingsApi
import com.daltabex.payway.PayWayApp
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

class TokenSaveAction(
    private val app: PayWayApp
) : (String) -> Unit {

    @OptIn(KoinInternalApi::class)
    override fun invoke(token: String) {

        val scope = if (app is KoinScopeComponent) {
            app.scope
        } else {
            app.getKoin().scopeRegistry.rootScope
        }

        scope.get<SettingsApi>().clearLocal(token)
    }
}
