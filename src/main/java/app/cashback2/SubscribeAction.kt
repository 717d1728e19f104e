/*
 * Publishes a NotificationReceived event for the payload on the hub's subject, then runs
 * onComplete, so subscribers hear of it first.
 */
package app.cashback2

import app.merchant.model.NotificationPayload
import app.event.AppEvent
import app.events2.EventHub

internal class SubscribeAction(
    private val wallet: EventHub,
    private val session:NotificationPayload,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        wallet.subject.onNext(AppEvent.NotificationReceived(session))
        onComplete()
    }
}
