/*
 * An Intent subclass whose constructors each target one activity and attach the extras that screen
 * reads. Overloads are chosen only by parameter types and their order; for example, (Context, Int)
 * opens widget configuration while (Context, Int, Int) picks a screen by destination code. Extra
 * keys are exact strings that differ in case and spelling between constructors, so each receiving
 * screen must read the same key its constructor writes. The last constructor copies an existing
 * intent.
 */
package app.appwidget.netsales

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import app.credential.ValbeTroData
import com.daltabex.payway.feature.appwidget.netsales.NetSalesWidgetConfigActivity
import com.daltabex.payway.feature.dashboard.activity.DashboardActivity
import com.daltabex.payway.feature.introduction.IntroActivity
import com.daltabex.payway.feature.miniapp.MiniAppServicesActivity
import com.daltabex.payway.feature.profile.activity.AddBusinessProfileOtpActivity
import com.daltabex.payway.feature.profile.activity.AddBusinessProfileWithAbaAccountEnteredActivity
import com.daltabex.payway.feature.registration.cashier.ActivationWithSharedCodeActivity
import com.daltabex.payway.feature.registration.cashier.ActivationWithSharedCodeOtpActivity
import com.daltabex.payway.feature.registration.cashier.CashierCreatePasswordActivity
import com.daltabex.payway.feature.registration.merchant.ActivationWithAccountOtpActivity
import com.daltabex.payway.feature.registration.merchant.MerchantCreatePasswordActivity
import com.daltabex.payway.feature.registration.merchant.WebViewActivity
import com.daltabex.payway.feature.setting.changepassword.ChangePasswordActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ValbeTroActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ValbeTroOtpActivity

class WidgetAppIntent : Intent {

    /**
     * Opens the web view. title defaults to empty, and session tracking is always turned off for
     * this launch.
     */
    constructor(
        packageContext: Context,
        url: String,
        title: String = "",
        isUrl: Boolean = true,
        isDialog: Boolean = false
    ) : super(packageContext, WebViewActivity::class.java) {
        putExtra("URL", url)
        putExtra("TITLE", title)
        putExtra("TRACK_USER_SESSION", false)
        putExtra("IS_URL", isUrl)
        putExtra("IS_DIALOG", isDialog)
    }

    /**
     * Opens cashier password creation with the username under "key_username".
     */
    constructor(packageContext: Context, username: String) : super(
        packageContext,
        CashierCreatePasswordActivity::class.java
    ) {
        putExtra("key_username", username)
    }

    /**
     * Opens shared-code activation and records whether the launch came from a deep link.
     */
    constructor(packageContext: Context, isFromDeepLink: Boolean) : super(
        packageContext,
        ActivationWithSharedCodeActivity::class.java
    ) {
        putExtra("KEY_IS_FROM_DEEP_LINK", isFromDeepLink)
    }

    /**
     * Opens merchant password creation; the referral code may be null and is stored as given.
     */
    constructor(packageContext: Context, userName: String, referralCode: String?) : super(
        packageContext,
        MerchantCreatePasswordActivity::class.java
    ) {
        putExtra("user_name", userName)
        putExtra("REFERRAL_CODE", referralCode)
    }

    constructor(packageContext: Context, appWidgetId: Int) : super(
        packageContext,
        NetSalesWidgetConfigActivity::class.java
    ) {
        // The platform's EXTRA_APPWIDGET_ID key lets the configuration screen read the id the same
        // way as on a system launch.
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    }

    /**
     * The Long comes first, which keeps this overload apart from the (Context, String, Long,
     * String?) one.
     */
    constructor(expiredInterval: Long, packageContext: Context, maskedPhoneNumber: String?) : super(
        packageContext,
        ActivationWithSharedCodeOtpActivity::class.java
    ) {
        putExtra("MASKED_PHONE_NUMBER", maskedPhoneNumber)
        putExtra("EXPIRED_INTERVAL", expiredInterval)
    }

    /**
     * Writes "MASK_PHONE_NUMBER" rather than the "MASKED_PHONE_NUMBER" used by the other OTP
     * constructors.
     */
    constructor(
        packageContext: Context,
        maskedPhoneNumber: String,
        expiredInterval: Long,
        token: String?
    ) : super(
        packageContext,
        AddBusinessProfileOtpActivity::class.java
    ) {
        putExtra("MASK_PHONE_NUMBER", maskedPhoneNumber)
        putExtra("EXPIRED_INTERVAL", expiredInterval)
        putExtra("TOKEN", token)
    }

    /**
     * Differs from the previous overload only in the third parameter type, and uses the lowercase
     * keys "reset_credential_data" and "expired_in".
     */
    constructor(
        packageContext: Context,
        maskedPhoneNumber: String,
        valbeTroData: ValbeTroData?,
        expiredInterval: Long
    ) : super(
        packageContext,
        ValbeTroOtpActivity::class.java
    ) {
        putExtra("MASKED_PHONE_NUMBER", maskedPhoneNumber)
        putExtra("reset_credential_data", valbeTroData)
        putExtra("expired_in", expiredInterval)
    }

    /**
     * Here the credential data goes under upper-case "RESET_CREDENTIAL_DATA", and both referral
     * codes may be null.
     */
    constructor(
        packageContext: Context,
        maskedPhoneNumber: String,
        expiredInterval: Long,
        valbeTroData: ValbeTroData?,
        linkReferralCode: String?,
        enteredReferralCode: String?
    ) : super(
        packageContext,
        ActivationWithAccountOtpActivity::class.java
    ) {
        putExtra("MASKED_PHONE_NUMBER", maskedPhoneNumber)
        putExtra("EXPIRED_INTERVAL", expiredInterval)
        putExtra("RESET_CREDENTIAL_DATA", valbeTroData)
        putExtra("LINK_REFERRAL_CODE", linkReferralCode)
        putExtra("ENTERED_REFERRAL_CODE", enteredReferralCode)
    }

    // Destination codes pick the target screen; any other code opens the add-business-profile screen.
    constructor(context: Context, destination: Int, tab: Int) : super(
        context, when (destination) {
            2 -> ChangePasswordActivity::class.java
            3 -> DashboardActivity::class.java
            4 -> IntroActivity::class.java
            5 -> MiniAppServicesActivity::class.java
            6 -> ValbeTroActivity::class.java
            else -> AddBusinessProfileWithAbaAccountEnteredActivity::class.java
        }
    ) {
        // Only destination 6 adds FLAG_ACTIVITY_CLEAR_TOP, which brings back an existing instance
        // of that screen and closes the activities above it.
        if (destination == 6) {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * Uses Intent's copy constructor, so the component, action, data, flags and extras of the
     * given intent are carried over.
     */
    constructor(intent: Intent) : super(intent)
}
