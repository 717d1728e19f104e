package app.cashback2

import app.merchant.model.NotificationPayload
import app.event.AppEvent
import app.wallet.Wallet

internal class SubscribeAction(
    private val wallet: Wallet,
    private val session:NotificationPayload,
    private val onComplete: () -> Unit
) : () -> Unit {
    /**
     * onComplete runs only after the event reaches the subject; a throw before that skips it.
     */
    override fun invoke() {
        wallet.holder.lazySubject.value.d(AppEvent.NotificationReceived(session))
        onComplete()
    }
}
