/*
 * Maps each SignInState emitted during login onto the login screen. Loading and logout states show
 * or hide the app bar progress view. Success states open the next activity, and error states show
 * their message either on the password field or through the fragment's error display. The when is
 * exhaustive over the imported states, so each new state needs its own branch. Most branches call
 * requireContext or touch the fragment's views, so the handler must only run while the fragment is
 * attached.
 */
package app.onboarding

import analytics.AppsFlyerTracker
import android.os.Bundle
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
                with(fragment.binding.appBar.progressView) {
                    // bringToFront raises the progress view above its sibling views before it is
                    // shown.
                    bringToFront()
                    show()
                }
            }
            is LoggedOutState -> {
                fragment.binding.appBar.progressView.hide()
            }
            is LastLoggedInUserSuccess -> {
                val binding = fragment.signInBottomSheet
                // Stores the last signed-in user on the sheet, then redraws the sheet's header
                // from it.
                binding.lastLoggedInUser = state.lastLoggedInUser
                binding.updateHeader()
            }
            is Success -> {
                val forUserInfo = state.forUserInfo
                val appsFlyerTracker = AppsFlyerTracker.instance
                val context = fragment.requireContext()
                // Logged with no extra values; if the analytics library is not set up, the safe
                // call skips logging.
                appsFlyerTracker.appsFlyerLib?.logEvent(context, "success_login", null)
                fragment.showSignInSheet()
                fragment.startActivity(HomeIntent(fragment.requireContext(), forUserInfo))
                // Needs the updater singleton to be set before a successful login reaches here; a
                // null instance throws at the !! after the home activity has been started.
                val widgetUpdater = SolvaTraUpdater.instance!!
                // Refreshes every QR widget.
                widgetUpdater.updateWidgets(widgetUpdater.getAllWidgetIds())
                // Creates and registers the event hub on first use, so the sync request is posted
                // even if no hub existed yet.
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
                // Corporate users go to the official business name setup with the owner token.
                // Other users go to the name option screen to create a new business, with no
                // token. In both cases, nothing is started when account is null.
                if (userDetailInfo.isCorporate) {
                    userDetailInfo.account?.let { merchantInfo ->
                        fragment.startActivity(
                            OfficialBusinessNameSetupIntent(
                                context = fragment.requireContext(),
                                businessProfileSummary = merchantInfo.merchant.toSummary(),
                                registerType = BusinessProfileAction.CORPORATE_MERCHANT,
                                businessToken = merchantInfo.ownerToken,
                                businessCategories = userDetailInfo.businessCategories
                            )
                        )
                    }
                } else {
                    userDetailInfo.account?.let { merchantInfo ->
                        fragment.startActivity(
                            BusinessNameOptionSetupIntent(
                                context = fragment.requireContext(),
                                businessProfile = merchantInfo.merchant.toSummary(),
                                registerType = BusinessProfileAction.INDIVIDUAL_MERCHANT,
                                screen = BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                businessToken = null,
                                businessCategories = userDetailInfo.businessCategories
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
                // The password field is cleared whichever way the server's message is shown.
                binding.resetPasswordField()
                // In last-logged-in mode the message is shown on the password field, with focus
                // and cursor moved to it; otherwise it appears in a message dialog.
                if (binding.isLastLoggedInMode) {
                    with(binding.viewBinding) {
                        passwordLayout.error = message
                        passwordLayout.focusAndMoveCursorToEnd()
                    }
                } else {
                    val dialog = MessageDialogFragment()
                    // Creates an arguments bundle if none is set; otherwise it adds the message
                    // and error code to the existing one.
                    if (dialog.arguments == null) {
                        dialog.arguments = Bundle().apply {
                            putString("content", message)
                            putString("ERROR_CODE", errorCode)
                        }
                    } else {
                        dialog.arguments?.let { arguments ->
                            arguments.putString("content", message)
                            arguments.putString("ERROR_CODE", errorCode)
                        }
                    }
                    dialog.show(binding.fragment.childFragmentManager, "message_dialog")
                }
            }
            is LogoutError -> {
                // Only hides the progress view, the same as LoggedOutState; no message is shown.
                fragment.binding.appBar.progressView.hide()
            }
            is ExceedWrongPasswordAttempts -> {
                // Clears the password as for server validation, but always reports through
                // showErrorMessage, whatever mode the sheet is in.
                fragment.signInBottomSheet.resetPasswordField()
                fragment.showErrorMessage(state.message, state.errorCode)
            }
        }
    }
}
