/*
 * Receives each object from the host's notification stream and hands its payload to the host.
 * Transactions go to openTransaction, announcements go to onAnnouncementClicked, and other types
 * are dropped.
 */
package app.notifications.host

import app.event.AppEvent
import com.daltabex.payway.util.firebase.NotificationType

class NotificationEventHandler(private val host: FragmentHostActivity) : (Any) -> Unit {

    override fun invoke(state: Any) {
        val (payload) = state as AppEvent.NotificationReceived
        val notificationType = NotificationType.fromType(payload.type)
        when (notificationType) {
            NotificationType.TRANSACTION -> host.openTransaction(payload)
            NotificationType.ANNOUNCEMENT -> host.onAnnouncementClicked(payload)
            else -> {
            }
        }
    }
}
