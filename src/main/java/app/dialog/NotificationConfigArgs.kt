/*
 * Writes a NotificationPayload into a Bundle under ARG_NOTIFICATION_CONFIG, as the setArgs block
 * that newInstance(notification) uses; bindContent reads it back with a safe cast.
 */
package app.dialog

import android.os.Bundle
import app.dialog.AnnouncementBottomSheetDialogFragment.Companion.ARG_NOTIFICATION_CONFIG
import app.merchant.model.NotificationPayload

internal class NotificationConfigArgs(
    private val notificationConfig: NotificationPayload
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable(ARG_NOTIFICATION_CONFIG, notificationConfig)
    }
}
