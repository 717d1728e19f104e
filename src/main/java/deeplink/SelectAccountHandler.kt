/*
 * Starts the account registration flow for "/register/select-account" links. The action parameter
 * is mapped to a registration type, and the token and a message are passed to the account screen.
 * The saved preference state splits activated from non-activated users. The activity's task
 * position decides between going through splash and opening the screen with clear-top.
 */
package deeplink

import android.content.Intent
import app.business.registration.BusinessProfileAction.ADD_BUSINESS_PROFILE
import app.business.registration.BusinessProfileAction.BUSINESS_NAME_CHANGE
import app.business.registration.BusinessProfileAction.CORPORATE_MERCHANT
import app.business.registration.BusinessProfileAction.INDIVIDUAL_MERCHANT
import app.intent.TaltaTraAccountIntent
import app.intent.SplashIntent
import app.intent.AppNavigationIntent
import app.preferences.ContentView
import com.daltabex.payway.R
import com.daltabex.payway.feature.deeplink.RootActivity

internal class SelectAccountHandler(
    private val activity: RootActivity,
    private val preference: ContentView
) : DeepLinkHandler {
    override fun getPath(): String = "/register/select-account"

    override fun getQueryParamNames(): List<String> = listOf("pwapp-action", "token")

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        val action = params["pwapp-action"]
        // Without an action, only the splash screen opens.
        if (action == null) {
            activity.startActivity(SplashIntent(activity))
            return
        }

        // Any unrecognised action falls back to a corporate merchant; for example, an action of
        // "foo" registers as CORPORATE_MERCHANT.
        val registerType = when (action) {
            INDIVIDUAL_MERCHANT.action -> INDIVIDUAL_MERCHANT
            ADD_BUSINESS_PROFILE.action -> ADD_BUSINESS_PROFILE
            BUSINESS_NAME_CHANGE.action -> BUSINESS_NAME_CHANGE
            else -> CORPORATE_MERCHANT
        }
        // May be null, and is still put on the intent as a null extra.
        val token = params["token"]

        val intent: Intent
        val message: String
        if (preference.state != null) {
            if (registerType == INDIVIDUAL_MERCHANT) {
                // For an individual registration by an activated user, pause is called on the
                // preference before navigating.
                preference.pause()
            } else if (registerType == ADD_BUSINESS_PROFILE) {
                val user = preference.state?.user
                // A known non-merchant stops here with no navigation; a null user passes, because
                // null == false evaluates to false.
                if (user?.isMerchant == false) {
                    return
                }
            }
            message = activity.getString(R.string.msg_aba_mobile_dose_not_activate)
            intent = TaltaTraAccountIntent(activity).also { intent ->
                intent.putExtra("TOKEN", token)
                intent.putExtra("REGISTER_TYPE", registerType)
                intent.putExtra("MESSAGE", message)
            }
            // At the task root, splash starts first with the target in a list; otherwise clear-top
            // is set and the target starts directly.
            if (activity.isTaskRoot) {
                activity.startActivity(SplashIntent(activity, arrayListOf(intent)))
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        } else {
            // Adding a business profile without a saved state skips registration: splash at the
            // task root, navigation otherwise.
            if (registerType == ADD_BUSINESS_PROFILE) {
                val serviceIntent = if (activity.isTaskRoot) SplashIntent(activity)
                else AppNavigationIntent(activity, true)
                activity.startActivity(serviceIntent)
                return
            }

            // Builds the same account intent, extras and launch choice as the activated branch.
            message = activity.getString(R.string.msg_aba_mobile_dose_not_activate)
            intent = TaltaTraAccountIntent(activity)
            intent.putExtra("TOKEN", token)
            intent.putExtra("REGISTER_TYPE", registerType)
            intent.putExtra("MESSAGE", message)
            if (activity.isTaskRoot) {
                activity.startActivity(SplashIntent(activity, arrayListOf(intent)))
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        }
    }
}
