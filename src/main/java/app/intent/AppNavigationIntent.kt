/*
 * Builds navigation intents for several screens from one class. A numeric launch type picks the
 * target activity, and the other constructors aim at the login, login-code, widget configuration
 * and PIN confirmation screens. The login constructors set task flags when showBusinessLogin is
 * true. The message and referral constructors delegate to them before adding their extras.
 * markSessionExpired adds a flag extra to an intent that is already built.
 */
package app.intent

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.appwidget.staticqr.QrAppWidgetConfigActivity
import com.daltabex.payway.feature.invitefriends.InviteFriendsActivity
import com.daltabex.payway.feature.login.LoginActivity
import com.daltabex.payway.feature.login.LoginOtpActivity
import com.daltabex.payway.feature.management.transaction.report.activity.GenerateReportActivity
import com.daltabex.payway.feature.profile.activity.SettingsActivity
import com.daltabex.payway.feature.registration.cashier.CashierCreateUsernameActivity
import com.daltabex.payway.feature.registration.merchant.CorporateMerchantInfoActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ConfirmPinValbeTroActivity
import app.credential.ValbeTroData

class AppNavigationIntent : Intent {
    /**
     * The target comes from targetActivity, so an unlisted launchType still opens
     * CashierCreateUsernameActivity.
     */
    constructor(context: Context, launchType: Int, bunbleId: Int) : super(
        context,
        targetActivity(launchType)
    ) {
        if (launchType == NAVIGATE_TO_SETTING) {
            // setFlags replaces any flags already on the intent instead of adding to them.
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    constructor(context: Context, showBusinessLogin: Boolean) : super(
        context,
        LoginActivity::class.java
    ) {
        if (showBusinessLogin) {
            // Opens the login screen in a new task and clears the activities that were in it.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    constructor(intent: Intent?) : super(intent)
    /**
     * Told apart from the three-argument constructor only by argument count; the widget id goes
     * under the platform's standard widget id key.
     */
    constructor(context: Context, appWidgetId: Int) : super(
        context,
        QrAppWidgetConfigActivity::class.java
    ) {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    }

    constructor(context: Context?, valbeTro: ValbeTroData?) : super(context, ConfirmPinValbeTroActivity::class.java) {
        putExtra("RESET_CREDENTIAL_DATA", valbeTro)
    }

    constructor(
        context: Context?,
        maskedPhoneNumber: String,
        expiredInterval: Long,
        passwordHint: String?
    ) : super(context, LoginOtpActivity::class.java) {
        putExtra("MASKED_PHONE_NUMBER", maskedPhoneNumber)
        putExtra("EXPIRED_INTERVAL", expiredInterval)
        putExtra("PASSWORD_HINT", passwordHint)
    }

    /**
     * Always delegates with showBusinessLogin true, so this login intent always clears the task.
     */
    constructor(context: Context, message: String?, errorCode: String?) : this(
        context,
        true
    ) {
        putExtra("KEY_MESSAGE", message)
        putExtra("KEY_ERROR_CODE", errorCode)
    }

    constructor(context: Context, invitationLink: String?, showBusinessLogin: Boolean) : this(
        context,
        showBusinessLogin
    ) {
        putExtra("REFERRAL_CODE", invitationLink)
    }

    /** Tells the login screen that it opens because the session expired. */
    fun markSessionExpired(expired: Boolean) {
        putExtra("KEY_SESSION_EXPIRED", expired)
    }

    companion object {
        const val NAVIGATE_TO_GENERATE_REPORT = 2
        const val NAVIGATE_TO_COMPLETE_PROFILE = 1
        const val NAVIGATE_TO_INVITE_FRIENDS = 3
        const val NAVIGATE_TO_SETTING = 5

        /**
         * Example: launchType 2 opens GenerateReportActivity, while 4, 0 or any other unlisted
         * value falls through to CashierCreateUsernameActivity.
         */
        private fun targetActivity(launchType: Int) = when (launchType) {
            NAVIGATE_TO_COMPLETE_PROFILE -> CorporateMerchantInfoActivity::class.java
            NAVIGATE_TO_GENERATE_REPORT -> GenerateReportActivity::class.java
            NAVIGATE_TO_INVITE_FRIENDS -> InviteFriendsActivity::class.java
            NAVIGATE_TO_SETTING -> SettingsActivity::class.java
            else -> CashierCreateUsernameActivity::class.java
        }
    }
}
