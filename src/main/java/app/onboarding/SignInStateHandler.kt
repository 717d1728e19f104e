package app.onboarding

import analytics.AppsFlyerTracker
import app.business.registration.BusinessProfileAction
import app.cashier.ui.focusAndMoveCursorToEnd
import app.dialog.fragments.MessageDialogFragment
import app.event.AppEvent
import app.events2.EventHub
import app.intent.AppNavigationIntent
import app.intent.BusinessNameOptionSetupIntent
import app.intent.HomeIntent
import app.intent.OfficialBusinessNameSetupIntent
import app.onboarding.SignInState.*
import app.solvatra.SolvaTraUpdater
import app.ui.binding.LoginFormBinding

class SignInStateHandler(
    private val fragment: LoginFragment
) : (SignInState) -> Unit {

    override fun invoke(state: SignInState) {
        when (state) {
            is LoadingState -> {
                with(fragment.binding.toolbar.progressBar) {
                    // Raised above its siblings so other toolbar content cannot cover the progress
                    // bar.
                    bringToFront()
                    show()
                }
            }
            is LoggedOutState -> {
                fragment.binding.toolbar.progressBar.hide()
            }
            is LastLoggedInUserSuccess -> {
                val binding = fragment.signInBottomSheet
                binding.lastLoggedInUser = state.lastLoggedInUser
                binding.updateHeader()
            }
            is Success -> {
                val forUserInfo = state.forUserInfo
                val appsFlyerTracker = AppsFlyerTracker.instance
                val context = fragment.requireContext()
                // Logged before navigating; the event carries no extra values.
                appsFlyerTracker.appsFlyerLib?.logEvent(context, "success_login", null)
                // Every navigating branch calls showSignInSheet before starting the next screen.
                fragment.showSignInSheet()
                fragment.startActivity(HomeIntent(fragment.requireContext(), forUserInfo))
                val widgetUpdater = SolvaTraUpdater.instance
                // Refreshes the QR widget whose id getWidgetId returns.
                widgetUpdater.updateWidgetById(widgetUpdater.getWidgetId())
                // EventHub.instance may be null. In that case one is created and stored, so the
                // sync request is still posted.
                var eventHub = EventHub.instance
                if (eventHub == null) {
                    eventHub = EventHub()
                    EventHub.instance = eventHub
                }
                eventHub.post(AppEvent.AppWidgetSyncRequested)
            }
            is VerifyOtp -> {
                fragment.showSignInSheet()
                fragment.startActivity(
                    AppNavigationIntent(
                        fragment.requireContext(), state.maskedPhoneNumber, state.expiredInterval, fragment.referralCode
                    )
                )
            }
            is SuccessAndRequiredBusinessProfile -> {
                val userDetailInfo = state.userProfile
                fragment.showSignInSheet()
                // Corporate users go to official-name setup with their owner token. Others go to
                // the business-name choice with no token. If getAccount() returns null, no screen
                // is opened.
                if (userDetailInfo.isCorporate()) {
                    userDetailInfo.getAccount()?.let { merchantInfo ->
                        fragment.startActivity(
                            OfficialBusinessNameSetupIntent(
                                context = fragment.requireContext(),
                                businessProfileSummary = merchantInfo.getMerchant().toSummary(),
                                action = BusinessProfileAction.CORPORATE_MERCHANT,
                                ownerToken = merchantInfo.getOwnerToken(),
                                categories = userDetailInfo.getBusinessCategories()
                            )
                        )
                    }
                } else {
                    userDetailInfo.getAccount()?.let { merchantInfo ->
                        fragment.startActivity(
                            BusinessNameOptionSetupIntent(
                                context = fragment.requireContext(),
                                merchantSummary = merchantInfo.getMerchant().toSummary(),
                                action = BusinessProfileAction.INDIVIDUAL_MERCHANT,
                                businessNameScreen = BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                ownerToken = null,
                                categories = userDetailInfo.getBusinessCategories()
                            )
                        )
                    }
                }
            }
            is LoginError -> {
                fragment.showErrorMessage(state.message, state.errorCode)
            }
            is ServerValidation -> {
                val message = state.message
                val errorCode = state.errorCode
                val binding = fragment.signInBottomSheet
                binding.resetPasswordField()
                // In last-logged-in mode the error is shown inline on the password field;
                // otherwise it is shown in a dialog.
                if (binding.isLastLoggedInMode) {
                    with(binding.viewBinding as LoginFormBinding) {
                        textInputPassword.error = message
                        textInputPassword.focusAndMoveCursorToEnd()
                    }
                } else {
                    val dialog = MessageDialogFragment()
                    if (dialog.arguments == null) {
                        androidx.activity.e.u("content", message, "ERROR_CODE", errorCode, dialog)
                    } else {
                        // Existing arguments are updated in place under the same "content" and
                        // "ERROR_CODE" keys.
                        dialog.arguments?.let { arguments ->
                            arguments.putString("content", message)
                            arguments.putString("ERROR_CODE", errorCode)
                        }
                    }
                    dialog.show(binding.fragment.childFragmentManager, "message_dialog")
                }
            }
            is ExceedWrongPasswordAttempts -> {
                // The password field is cleared before the error is shown, as in the
                // ServerValidation branch.
                fragment.signInBottomSheet.resetPasswordField()
                fragment.showErrorMessage(state.message, state.errorCode)
            }
        }
    }
}
