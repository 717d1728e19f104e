/*
 * Consumer that runs once Firebase is ready. It asks for the messaging token and hands each
 * successful token to settings.
 */
package startup

import app.api2.SettingsApi
import com.daltabex.payway.PayWayApp
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.functions.Consumer
import org.koin.core.component.get

/**
 * Once Firebase runs, the device's messaging token is kept and, for a signed-in user, registered.
 */
class FirebaseResultHandler(private val app: PayWayApp) : Consumer<FirebaseApp> {
    override fun accept(firebaseApp: FirebaseApp) {
        val settings = app.get<SettingsApi>()
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            settings.clearLocal(token)
            if (settings.isEnabled()) {
                settings.refresh()
            }
        }
    }
}
