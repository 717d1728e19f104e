/*
 * Handles the second step of PIN setup, where the user re-enters the PIN and it is compared with
 * the first entry that onViewCreated restores into the view model's pendingCode. On a match, the
 * setup type argument picks the path: both activation types pass the SignUpInfo credential and the
 * PIN to the view model, and the two reset types pop the back stack and add
 * ConfirmPasswordFragment with both entries. Activation results come back through eventsView,
 * which switches the loading indicators and shows an error dialog or a success dialog that leads
 * to the next screen. On a mismatch, the inherited showError shakes the entry and clears the
 * keypad.
 */
package activation

import android.os.Bundle
import android.view.View
import analytics.AppsFlyerTracker
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.analytics.config.AnalyticsLogger
import app.business.registration.BusinessProfileAction
import app.dialog.fragments.MessageDialogFragment
import app.intent.BusinessNameOptionSetupIntent
import app.intent.HomeIntent
import app.intent.OfficialBusinessNameSetupIntent
import com.daltabex.payway.R
import pinsetup.ConfirmPasswordFragment

/**
 * Inherits the binding, the keypad listener and the error, success and widget helpers, so the base
 * onPinChanged still calls this navigateToConfirm once four digits are in.
 */
open class SetupConfirmPinFragment : SetupPinFragment() {

    companion object {
        /**
         * These keys are private to this class, while PIN comes from the base companion and
         * carries the first entry.
         */
        private const val PIN_SET_UP_TYPE = "PIN_SET_UP_TYPE"
        private const val CONFIRM_PIN = "CONFIRM_PIN"
    }

    final override val screenName: String
        get() = "SetupConfirmPinFragment"

    /**
     * The first screen's keypad was left loading by the base navigateToConfirm, so it is unlocked
     * here. If no fragment has that tag, nothing changes. Returning false lets normal back
     * handling continue.
     */
    final override fun shouldInterceptBack(): Boolean {
        // Re-enable the keypad of the first PIN screen when going back to it
        (parentFragmentManager.findFragmentByTag("SetupPinFragment") as? SetupPinFragment)?.run {
            binding.pinKeyPad.setInputEnabled(true)
            binding.pinKeyPad.hideLoading()
        }
        return false
    }

    final override fun navigateToConfirm(pin: String) {
        // Example: if the first entry was 1234 and this one is 1243, showError runs and the user
        // retries on this screen.
        if (pin == viewModel.pendingCode) {
            // The cast throws if the argument is missing or is not a PinSetupType.
            val setupType = requireArguments().getSerializable(ARG_PIN_SET_UP_TYPE) as PinSetupType
            when (setupType) {
                PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_ACCOUNT -> {
                    // With no credential argument the block is skipped and no activation starts.
                    credential?.run {

                        val credential = this
                        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activation_pin", null)
                        // pendingCode and pin are equal at this point, so both PIN parameters get
                        // the same value; referralCode comes from the credential.
                        viewModel.activateWithAccount(
                            name,
                            password,
                            credential.confirmPassword,
                            viewModel.pendingCode,
                            pin,
                            this.referralCode
                        )
                    }
                }
                PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE -> {
                    credential?.run {
                        viewModel.activateWithSharedCode(
                            name,
                            password,
                            confirmPassword,
                            viewModel.pendingCode,
                            pin
                        )
                    }
                }
                else -> {

                    // The current top back stack entry is popped before the password step is
                    // added.
                    parentFragmentManager.popBackStack()

                    // cpin is the first entry, or empty if the argument is absent; pin is the
                    // matching re-entry.
                    val cpin = requireArguments().getString(PIN).orEmpty()

                    var  fragment =  ConfirmPasswordFragment()

                    // A freshly built fragment has no arguments, so the first branch is the one
                    // that runs; the else branch would add to an existing bundle.
                    if (fragment.arguments == null) {
                        fragment.arguments = bundleOf(PIN_SET_UP_TYPE to  setupType, PIN to cpin, CONFIRM_PIN to pin)
                    } else {
                        fragment.arguments?.apply {
                            putSerializable(PIN_SET_UP_TYPE, setupType)
                            putString(PIN, cpin)
                            putString(CONFIRM_PIN, pin)
                        }
                    }

                    addToContainer(fragment)
                }
            }
        } else {
            showError()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view still compares against the first
        // entry.
        requireArguments().getString(PIN)?.let { viewModel.pendingCode = it }

        // This runs after super.onViewCreated, so it replaces any subtitle that updateTitle set
        // for RESET_PIN_FROM_SETTING_SCREEN.
        binding.textSwitcher.setCurrentText(getString(R.string.txt_setup_re_enter_pin_subtitle))

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.eventsView.observe(viewLifecycleOwner, Observer {

            when (it) {

                is ActivationState.Close -> {

                    // Close is shown as work in progress, with both the keypad and the top bar
                    // showing loading.
                    binding.pinKeyPad.showLoading()
                    binding.topAppBar.rootProgressView.show()
                }

                is ActivationState.GoToLogin -> {
                    binding.pinKeyPad.hideLoading()
                    binding.topAppBar.rootProgressView.hide()
                }

                is ActivationState.Error -> {

                    // Input is re-enabled so the user can retry, and the message and error code go
                    // to the dialog under the "content" and "ERROR_CODE" keys.
                    binding.pinKeyPad.setInputEnabled(true)
                    val dialog = MessageDialogFragment()
                    if (dialog.arguments == null) {
                        dialog.arguments = bundleOf("content" to it.message, "ERROR_CODE" to it.errorCode)
                    } else {
                        dialog.arguments?.apply {
                            putString("content", it.message)
                            putString("ERROR_CODE", it.errorCode)
                        }
                    }
                    dialog.show(childFragmentManager, "message_dialog")

                }

                is ActivationState.ActivateAccountSuccess -> {
                    // Both trackers log the activation before the next screen is chosen.
                    val tracker = AppsFlyerTracker.instance
                    val context = requireContext()
                    tracker.appsFlyerLib?.logEvent(context, "success_acc_activation", null)
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activated", null)
                    val userProfile = it.userProfile
                    // Without an account, no dialog is shown after the events are logged.
                    userProfile.account?.run {
                        // Corporate users go to the official name setup with the owner token;
                        // other users go to the option screen to create a new business, with no
                        // business token.
                        val intent = if (userProfile.isCorporate) {
                            OfficialBusinessNameSetupIntent(
                                requireContext(),
                                merchant.toSummary(),
                                BusinessProfileAction.CORPORATE_MERCHANT,
                                ownerToken,
                                userProfile.businessCategories
                            )
                        } else {
                            BusinessNameOptionSetupIntent(
                                requireContext(),
                                merchant.toSummary(),
                                BusinessProfileAction.INDIVIDUAL_MERCHANT,
                                screen = BusinessNameOptionSetupIntent.BusinessNameScreen.CREATE_NEW_BUSINESS,
                                businessToken = null,
                                businessCategories = userProfile.businessCategories
                            )
                        }
                        // The greeting name is empty when there is no user.
                        showSuccessDialog(intent, user?.firstName.orEmpty(), getString(R.string.msg_create_credential_success))
                    }
                }

                is ActivationState.ActivateAccountSuccessAndAutoLogin -> {
                    val tracker = AppsFlyerTracker.instance
                    val context = requireContext()
                    tracker.appsFlyerLib?.logEvent(context, "success_acc_activation", null)
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activated", null)

                    // The dialog leads home; loading is then cleared and finishSetup refreshes the
                    // widgets.
                    showSuccessDialog(HomeIntent(requireContext(), it.forUserInfo), it.firstName, null)
                    session.setLoading(false)
                    finishSetup()
                }
                else -> Unit
            }
        })
    }

    final override fun onPinChanged(pin: CharSequence) {
        // This clears the mismatch message as soon as a digit is typed after an error, before the
        // base echoes the digits and checks the length.
        hideErrorOnInput(pin.toString())
        super.onPinChanged(pin)
    }
}
