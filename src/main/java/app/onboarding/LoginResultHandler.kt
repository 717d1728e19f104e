/*
 * Maps each OTP result onto the OTP screen. A timeout hides loading and an unavailable result
 * shows it. Errors show a message, and also navigate once attempts are exhausted. A resend
 * restarts the countdown from the parsed interval. A success that still needs a business profile
 * opens a name-setup screen and closes the OTP screen. A plain success logs a login event, opens
 * home and asks widgets to refresh.
 */
package app.onboarding

import analytics.AppsFlyerTracker
import app.business.registration.BusinessProfileAction
import app.event.AppEvent
import app.events2.EventHub
import app.intent.BusinessNameOptionSetupIntent
import app.intent.HomeIntent
import app.intent.OfficialBusinessNameSetupIntent
import app.taltatra.BaseOtpFragment
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.ProfileResponse
import app.solvatra.SolvaTraUpdater

class LoginResultHandler(
    private val fragment: OtpFragment
) : (OtpResult) -> Unit {

    override fun invoke(result: OtpResult) {
        when (result) {
            is OtpResult.TimeoutResult -> fragment.hideLoading()
            is OtpResult.Unavailable -> fragment.showLoading()
            is OtpResult.ExceededMaxOtpAttempted -> fragment.showMessageAndNavigate(result.message, result.errorCode)
            is OtpResult.Error -> fragment.showMessage(result.message, result.errorCode)
            is OtpResult.ResendOtpSuccess -> fragment.setTimeout(BaseOtpFragment.parseDuration(result.expiredInterval))
            is OtpResult.SuccessAndRequiredBusinessProfile -> {
                val userProfile: ProfileResponse = result.userProfile

                val account: MerchantProfileResponse? = userProfile.account
                // Corporate users go to the official-name screen. Everyone else goes to the
                // name-option screen in create-new mode, with no owner token. If the account is
                // null, no screen opens, but the OTP screen still closes.
                if (userProfile.isCorporate) {
                    if (account != null) {
                        fragment.startActivity(
                            OfficialBusinessNameSetupIntent(
                                fragment.requireContext(),
                                account.merchant.toSummary(),
                                BusinessProfileAction.CORPORATE_MERCHANT,
                                account.ownerToken,
                                userProfile.businessCategories
                            )
                        )
                    }
                } else {
                    if (account != null) {
                        fragment.startActivity(
                            BusinessNameOptionSetupIntent(
                                fragment.requireContext(),
                                account.merchant.toSummary(),
                                BusinessProfileAction.INDIVIDUAL_MERCHANT,
                                BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                null,
                                userProfile.businessCategories
                            )
                        )
                    }
                }

                fragment.closeScreen()
            }
            is OtpResult.Success -> {

                val tracker = AppsFlyerTracker.instance
                val context = fragment.requireContext()
                // The tracker's library handle is nullable. When it is null, the login event is
                // skipped but navigation still goes ahead.
                tracker.appsFlyerLib?.logEvent(context, "success_login", null)

                fragment.startActivity(
                    HomeIntent(
                        context = fragment.requireContext(),
                        userInformation = result.forUserInfo
                    )
                )

                // Widgets are updated directly here, and a sync request is then posted through the
                // event hub.
                SolvaTraUpdater.instance!!.run { updateWidgets(getAllWidgetIds()) }
                // Creates and stores the shared EventHub when none exists yet, so the post below
                // always has a target.
                val eventHub = EventHub.instance ?: EventHub().also { EventHub.instance = it }
                eventHub.post(AppEvent.AppWidgetSyncRequested)
            }
        }
    }

}
