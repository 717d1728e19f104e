/*
 * A Single source for the default Firebase app. It reuses the first running app if there is one,
 * and otherwise initializes one.
 */
package source

import com.daltabex.payway.PayWayApp
import com.google.firebase.FirebaseApp
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits the default Firebase app, starting it from the app's resources when it is not running yet.
 * Without Firebase settings it fails, so the caller can retry.
 */
class FirebaseSource : SingleOnSubscribe<FirebaseApp> {
    override fun subscribe(emitter: SingleEmitter<FirebaseApp>) {
        val context = PayWayApp.instance
        // initializeApp returns null when the resources hold no Firebase options, and that null
        // leads to the error branch below.
        val app = FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)
        if (app != null) {
            emitter.onSuccess(app)
        } else {
            emitter.onError(IllegalStateException("Firebase is not configured"))
        }
    }
}
