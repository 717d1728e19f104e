/*
 * Builds an intent that opens the notifications screen on the given tab; with clear-top, an
 * existing instance in the task is reused and the screens above it are closed.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.notification.NotificationTabsFragment.NotificationTab
import com.daltabex.payway.feature.notification.activity.NotificationsActivity

class NotificationsIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, tab: NotificationTab) : super(context, NotificationsActivity::class.java) {
        putExtra("NOTIFICATION_TAB", tab)
        flags = FLAG_ACTIVITY_CLEAR_TOP
    }
}
