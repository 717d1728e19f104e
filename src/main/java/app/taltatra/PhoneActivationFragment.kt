/*
 * Runs the account-and-phone activation form. onSubmit sends the account number and the prefixed
 * phone number through the OtpViewModel repository, and ViewStateHandler reacts to the resulting
 * state. A referral code picked in the bottom sheet is stored in the fragment arguments under
 * ENTERED_REFERRAL_CODE, and the clear icon removes it. The back result and the referral card read
 * the code from there. When LINK_REFERRAL_CODE is present, the referral card is hidden and no
 * layout listener is added.
 */
package app.taltatra

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.intent.ActivationWithAccountIntent
import app.analytics.config.AnalyticsLogger
import app.merchant.model.ActivationWithAccountResponse
import app.network.ApiResultHandler
import app.payway.ui.PostLoadErrorLambdaB
import app.payway.ui.PostLookupResultLambda
import app.payway.ui.PostMessageErrorLambda
import app.payway.ui.PostNotFoundLambdaB
import io.reactivex.Single
import app.payway.ui.OtpViewModel
import app.ui.binding.PhoneAccountFormBinding
import app.ui2.setLightStatusBarIcons
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.cashier.ui.getPlainText
import app.ui3.ViewUtils
import com.daltabex.payway.R
import com.daltabex.payway.feature.registration.ReferralCodeEnteredBottomSheet

class PhoneActivationFragment : AccountActivationFragment<OtpViewModel>(OtpViewModel::class) {
    companion object {
        const val INIT_FLAG = 0
    }

    lateinit var referralBottomSheet: ReferralCodeEnteredBottomSheet

    override fun onSubmit() {
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activation_acc_phone", null)
        hideKeyboard()

        with(viewModel) {
            val abaAccount = binding.abaAccountInput.getPlainText()
            // The phone field holds the local number; the country calling code is prepended
            val phone = "855" + binding.phoneInput.getPlainText()
            @Suppress("UNCHECKED_CAST")
            val request = repository.fetchPair(abaAccount, phone) as Single<ActivationWithAccountResponse>
            // The subscription is added to the view model's disposables, so it lives only as long
            // as that view model.
            ApiResultHandler.execute(
                request,
                PostLoadErrorLambdaB(this),
                PostNotFoundLambdaB(this),
                PostLookupResultLambda(this),
                PostMessageErrorLambda(this),
                disposables
            )
        }
    }

    /**
     * Hands the entered referral code, possibly null, back to the launching activity with
     * RESULT_OK, then returns false.
     */
    override fun shouldInterceptBack(): Boolean {
        val data = ActivationWithAccountIntent(requireArguments()
            .getString("ENTERED_REFERRAL_CODE"))
        requireActivity().setResult(RESULT_OK, data)
        return false
    }

    fun resetToInvitedInput() {
        with(binding.referralCodeView) {
            iconClear.hideWithFade(false)
            textSwitcher.displayedChild = 0
            txtLabelReferralCode.text = getString(R.string.label_got_invited_code)

            // An empty Bundle is created when the fragment has no arguments, so later
            // requireArguments calls here do not throw. The entered code is then removed from that
            // Bundle.
            if (arguments == null) {
                arguments = Bundle()
            }

            val arguments = arguments ?: return
            arguments.remove("ENTERED_REFERRAL_CODE")
        }
    }

    fun showReferredCode() {
        val enteredReferralCode = requireArguments()
            .getString("ENTERED_REFERRAL_CODE")
        // With no stored code the card is left exactly as it is.
        if (enteredReferralCode == null) return

        with(binding.referralCodeView) {
            iconClear.fadeIn(false)
            txtLabelReferralCode.text = getString(R.string.label_referred_code)
            textSwitcher.displayedChild = 1
            txtReferralCode.text = enteredReferralCode
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textInputLayouts = listOf(
            binding.abaAccountLayout,
            binding.phoneLayout,
        )

        val layout = binding.mainLayout
        // The code picked in the sheet is kept in the arguments, where shouldInterceptBack and
        // the OTP step read it.
        referralBottomSheet = ReferralCodeEnteredBottomSheet(layout, this) { interpolated ->
            val referralCode = interpolated.toString()
            requireArguments().putString("ENTERED_REFERRAL_CODE", referralCode)
            binding.referralCodeView.apply {
                // root is faded in as well, because it may have been hidden earlier when a link
                // code was present.
                root.fadeIn(false)
                iconClear.fadeIn(false)
                txtLabelReferralCode.text = getString(R.string.label_referred_code)
                textSwitcher.displayedChild = 1
                txtReferralCode.text = referralCode
            }
        }

        setLightStatusBarIcons()
        val context = requireContext()
        val buttonBackground = ContextCompat.getDrawable(context, R.color.white)
        binding.buttonContainer.background = buttonBackground

        binding.apply {
            referralCodeView.iconClear.setOnClickListener {
                resetToInvitedInput()
            }

            referralCodeView.txtLabelEnterReferralCode.setOnClickListener {
                referralBottomSheet.expandSheet()
            }
        }

        // This runs before the link check, so when a link code exists the card is filled first and
        // then hidden below.
        showReferredCode()

        val link = requireArguments().getString("LINK_REFERRAL_CODE")
        // No link code: the card is shown, with the stored code if there is one, or otherwise
        // reset to the invite prompt.
        if (link.isNullOrEmpty()) {
            binding.referralCodeView.root.fadeIn(false)

            val entered = requireArguments()
                .getString("ENTERED_REFERRAL_CODE")
            if (entered.isNullOrEmpty()) {
                resetToInvitedInput()
            } else {
                showReferredCode()
            }
        } else {
            binding.referralCodeView.root.hideWithFade(false)
        }

        val linkCode = requireArguments().getString("LINK_REFERRAL_CODE")
        if (linkCode.isNullOrEmpty()) {
            // The layout listener is registered only in the no-link case.
            ViewUtils.addLayoutListener(binding.rootLayout, ToggleEnabledHandler(this))
        }

        // Observed with viewLifecycleOwner, so the observer goes away with the view and onDestroy
        // needs no removal, unlike the observeForever handler in AccountActivationOtpFragment.
        viewModel.state.observe(viewLifecycleOwner, ViewStateHandler(this))
    }
}
