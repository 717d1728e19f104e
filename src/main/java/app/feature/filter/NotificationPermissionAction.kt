/*
 * When invoked, opens the fragment's permission dialog with the notification texts and the
 * constant 23; wired as the denied callback.
 */
package app.feature.filter

import com.daltabex.payway.R

class NotificationPermissionAction(
    private val fragment: DownloadReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showPermissionDialog(
            R.string.notification_permission,
            R.string.action_receive_notification,
            23
        )
    }
}
