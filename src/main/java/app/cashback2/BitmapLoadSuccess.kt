package app.cashback2

import android.content.Context
import android.graphics.Bitmap
import app.merchant.model.NotificationPayload
import app.wallet.Wallet
import com.daltabex.payway.util.firebase.NotificationHelper
import app.intent.HomeIntent

internal class BitmapLoadSuccess(
    private val appContext: Context,
    private val session:NotificationPayload,
    private val store: HomeIntent,
    private val wallet: Wallet,
    private val onComplete: () -> Unit,
    private val reporter: gk.a_2
) : (Bitmap) -> Unit {
    /**
     * Posts the notification with the loaded bitmap as its large icon.
     */
    override fun invoke(bitmap: Bitmap) {
        NotificationHelper.showNotification(
            context = appContext,
            notificationPayload = session,
            router = store,
            storage = wallet,
            largeIcon = bitmap,
            onComplete = onComplete
        )
        // Runs after the notification is posted, the same order as in BitmapLoadFailure.
        reporter.d()
    }
}
