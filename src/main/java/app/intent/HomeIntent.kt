/*
 * Builds intents for HomeActivity, optionally with user information and a notification payload. It
 * also reads or writes a flag that tells the home screen the current business profile was
 * terminated.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.home.HomeActivity
import app.merchant.model.ForUserInformation
import app.merchant.model.NotificationPayload

class HomeIntent : Intent {
    /**
     * Navigate to [HomeActivity].
     */

    constructor(
        context: Context,
        userInformation: ForUserInformation? = null,
        notificationConfig: NotificationPayload? = null
    ) : this(
        context, true
    ) {
        // Runs after delegating with showBusinessLogin true, so this intent always opens home in a
        // new, cleared task.
        putExtra("FOR_USER_INFO", userInformation)
        putExtra("NOTIFICATION_CONFIG", notificationConfig)
    }

    constructor(context: Context, showBusinessLogin: Boolean) : super(
        context, HomeActivity::class.java
    ) {
        if (showBusinessLogin) {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    constructor(intent: Intent) : super(intent)

    fun setBusinessProfileTerminated(isTerminated: Boolean) {
        putExtra(
            "KEY_IS_CURRENT_BUSINESS_PROFILE_TERMINATED",
            isTerminated
        )
    }

    /** Whether the current business profile was terminated (the same extra as above). */
    var businessProfileTerminated: Boolean
        get() = getBooleanExtra("KEY_IS_CURRENT_BUSINESS_PROFILE_TERMINATED", false)
        /**
         * Without this name the property setter would compile to
         * setBusinessProfileTerminated(boolean) and clash with the function above, so it gets
         * another JVM name.
         */
        @JvmName("putBusinessProfileTerminated")
        set(value) = setBusinessProfileTerminated(value)
}
