package app.cashback2

import android.content.Context
import app.merchant.model.NotificationPayload
import app.wallet.Wallet
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.util.firebase.NotificationHelper
import app.intent.HomeIntent

internal class BitmapLoadFailure(
    private val appContext: Context,
    private val session:NotificationPayload,
    private val store: HomeIntent,
    private val wallet: Wallet,
    private val onComplete: () -> Unit,
    private val reporter: gk.a_2
) : (WrappedException) -> Unit {
    /**
     * A failed image load still posts the notification, only without a large icon.
     */
    override fun invoke(reason: WrappedException) {
        NotificationHelper.showNotification(
            context = appContext,
            notificationPayload = session,
            router = store,
            storage = wallet,
            onComplete = onComplete
        )
        reporter.d()
        // The error is handed on after the notification is posted, so the message still appears.
        ah.f_2.a().b(reason)
    }
}
