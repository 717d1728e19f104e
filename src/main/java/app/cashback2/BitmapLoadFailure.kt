/*
 * Handles a failed bitmap load for a push notification. It still shows the notification, without a
 * large icon, then disposes reporter and passes the error to ErrorReporter.
 */
package app.cashback2

import android.content.Context
import app.merchant.model.NotificationPayload
import app.events2.EventHub
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.util.firebase.NotificationHelper
import app.intent.HomeIntent
import logging.ErrorReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class BitmapLoadFailure(
    private val appContext: Context,
    private val session:NotificationPayload,
    private val store: HomeIntent,
    private val wallet: EventHub,
    private val onComplete: () -> Unit,
    private val reporter: CompositeDisposable
) : (WrappedException) -> Unit {
    override fun invoke(reason: WrappedException) {
        NotificationHelper.showNotification(
            context = appContext,
            payload = session,
            intent = store,
            eventBus = wallet,
            actionCallback = onComplete
        )
        // Disposing reporter ends every subscription it holds, and any disposable added to it
        // later is disposed at once.
        reporter.dispose()
        ErrorReporter.report(reason)
    }
}
