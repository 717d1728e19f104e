/*
 * Handles a loaded bitmap for a push notification by showing the notification with the bitmap as
 * its large icon and onComplete as the action callback.
 */
package app.cashback2

import android.content.Context
import android.graphics.Bitmap
import app.merchant.model.NotificationPayload
import app.events2.EventHub
import com.daltabex.payway.util.firebase.NotificationHelper
import app.intent.HomeIntent
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class BitmapLoadSuccess(
    private val appContext: Context,
    private val session:NotificationPayload,
    private val store: HomeIntent,
    private val wallet: EventHub,
    private val onComplete: () -> Unit,
    private val reporter: CompositeDisposable
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        NotificationHelper.showNotification(
            context = appContext,
            payload = session,
            intent = store,
            eventBus = wallet,
            bigIcon = bitmap,
            actionCallback = onComplete
        )
        // This ends every subscription reporter holds, as BitmapLoadFailure does on the error
        // path.
        reporter.dispose()
    }
}
