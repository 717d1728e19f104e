/*
 * Collects a user name from the fragment arguments and a password pair from the form, then passes
 * them as a SignUpInfo to the PIN setup screen. onViewCreated must bind the view first, because
 * buildParams, scrollTarget and both listeners read the binding. Form validity drives the continue
 * button through CreatePasswordEnabledObserver, and button clicks go to DispatchClickListener,
 * which receives this fragment.
 */
package app.taltatra

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import activation.PinSetupType
import app.cashier.ui.getTextOrEmpty
import app.intent.SetupPinIntent
import app.merchant.model.SignUpInfo
import app.payway.ui.EmptyViewModel
import app.ui.BaseFragment
import app.ui.binding.PasswordFormBinding
import app.ui2.setLightStatusBarIcons
import kotlin.Pair
import com.daltabex.payway.R

open class CreatePasswordFragment : BaseFragment<EmptyViewModel>(
    EmptyViewModel::class,
    R.layout.fragment_merchant_create_password
) {

    companion object {
        const val DEFAULT_INDEX5 = 0
    }

    /**
     * Assigned in onViewCreated; any read before that throws because the property is lateinit.
     */
    lateinit var binding: PasswordFormBinding

    /**
     * requireArguments throws if the fragment has no arguments bundle. A missing user name becomes
     * an empty string, while a missing referral code stays null.
     */
    fun buildParams(): SignUpInfo {
        return SignUpInfo(
            name = requireArguments().getString("ARG_USER_NAME").orEmpty(),
            password = binding.passwordForm.textInputPassword.getTextOrEmpty(),
            confirmPassword = binding.passwordForm.textInputConfirmPassword.getTextOrEmpty(),
            referralCode = requireArguments().getString("REFERRAL_CODE")
        )
    }

    /**
     * Builds SignUpInfo when it is called, so it uses the field text as it is at that moment.
     * Subclasses may override this to go to a different screen.
     */
    open fun openNextScreen() {
        startActivity(
            SetupPinIntent(
                context = requireContext(),
                signUpInfo = buildParams(),
                pinSetupType = PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_ACCOUNT
            )
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so scrollTarget, which dereferences binding, already
        // works if the base class reads it during its own setup.
        binding = PasswordFormBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarIcons()

        binding.passwordForm.textInputPassword.hint =
            getString(R.string.create_password)

        binding.passwordForm.setOnValidPassword(CreatePasswordEnabledObserver(this))
        // Goes on only when both password fields match (DispatchClickListener case 2).
        binding.continueButton.setOnClickListener(DispatchClickListener(2, this))
    }

    /**
     * Reads binding on every access, so it is valid only once onViewCreated has run.
     */
    final override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.contentLayout)
}
