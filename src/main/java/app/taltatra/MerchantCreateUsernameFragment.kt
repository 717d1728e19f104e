/*
 * Shows the username step of merchant registration and sends a valid username on to the next
 * screen. The continue button stays enabled only while the username form reports a valid value.
 * Taps on it go through a ClickDispatcher given this fragment and the binding. openNextScreen
 * starts the next activity with the trimmed username and a referral code. Going back may open a
 * confirmation dialog. Server errors come back through the view model's state.
 */
package app.taltatra

import androidx.core.widget.NestedScrollView
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.daltabex.payway.R
import app.ui.BaseFragment
import app.appwidget.netsales.WidgetAppIntent
import app.cashier.ui.getTrimmedLayoutText
import app.intent.AppNavigationIntent
import app.payway.ui.RegisterViewModel
import app.ui.binding.UsernameFormBinding
import app.ui.helpers.ConfirmationDialogController
import app.ui2.setLightStatusBarIcons
import app.feedback.ClickDispatcher

open class MerchantCreateUsernameFragment :
    BaseFragment<RegisterViewModel>(
        RegisterViewModel::class,
        R.layout.fragment_merchant_create_username,
    ) {

    lateinit var binding: UsernameFormBinding
    lateinit var confirmationDialogDelegate: ConfirmationDialogController

    final override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.run { scrollView to contentLayout }

    /**
     * Returns whether the confirmation dialog was shown, and hides the keyboard only in that case.
     * Both fields must be set by onViewCreated first.
     */
    override fun shouldInterceptBack(): Boolean {
        return confirmationDialogDelegate.showDialog().also {
            if (it) hideKeyboard()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before the base call so that scrollTarget, which reads it, works if
        // the base class asks for it then.
        binding = UsernameFormBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarIcons()

        confirmationDialogDelegate = ConfirmationDialogController(
            requireContext(),
            childFragmentManager,
            R.string.merchant_activation_confirmation_message,
            AppNavigationIntent(
                requireContext(),
                arguments?.getString("LINK_REFERRAL_CODE"),
                true,
            ),
        ).apply {
            positiveLabel = getString(R.string.action_yes)
            negativeLabel = getString(R.string.action_no)
            confirmed = true
        }
        binding.usernameForm.apply {
            textInputUsername.hint = getString(R.string.hint_create_username)
            setEnableConfirmCriteria(false)
        }
        // The username is checked with the server first; a free one opens the next screen.
        binding.continueButton.setOnClickListener(ClickDispatcher(16, this, binding))
        // The button follows every validity change the form reports; until the first report it
        // keeps its layout state.
        binding.usernameForm.setOnValidUsernameListener { validUsername ->
            binding.continueButton.isEnabled = validUsername
        }

        // The observer is tied to the view lifecycle, so it stops once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ErrorEventObserver(this))
    }

    open fun openNextScreen() {
        val username = binding.usernameForm.textInputUsername.getTrimmedLayoutText()
        val linkReferralCode = arguments?.getString("LINK_REFERRAL_CODE")
        val enteredReferralCode = arguments?.getString("ENTERED_REFERRAL_CODE")

        // The link referral code wins over the entered one: with link "A" and entered "B", "A" is
        // sent. The entered code is used only when no link code exists, and null is sent when both
        // are missing.
        startActivity(
            WidgetAppIntent(
                requireContext(),
                username,
                linkReferralCode ?: enteredReferralCode,
            ),
        )
    }
}
