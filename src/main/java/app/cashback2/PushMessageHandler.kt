/*
 * Resets notification syncing for an incoming payload. It always stops the repository's sync, then
 * restarts it only when the payload's type resolves to ANNOUNCEMENT or
 * PAYMENT_OPTION_ANNOUNCEMENT.
 */
package app.cashback2

import app.merchant.model.NotificationPayload
import com.daltabex.payway.util.firebase.NotificationType
import com.daltabex.payway.util.firebase.PayWayFirebaseMessagingService

internal class PushMessageHandler(
    private val service: PayWayFirebaseMessagingService,
    private val session: NotificationPayload
) : () -> Unit {

    override fun invoke() {
        val notificationRepository = service.notificationRepository
        notificationRepository.stopSync()
        // Any other type leaves sync stopped after this call.
        when (NotificationType.fromType(session.type)) {
            NotificationType.ANNOUNCEMENT, NotificationType.PAYMENT_OPTION_ANNOUNCEMENT -> {
                notificationRepository.startSync()
            }

            else -> { /** Do nothing */
            }
        }
    }
}
