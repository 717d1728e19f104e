/*
 * An abstract form fragment with an account input, a phone input and a continue button, inflated
 * from fragment_activation_with_account. onViewCreated binds the view, adds text watchers that
 * pass each edit of either input to a listener object, and wires the continue button and the phone
 * field's keyboard action. The companion's updateSubmitEnabled turns the button on only when both
 * inputs pass length checks. binding and textInputLayouts are only set in onViewCreated, so every
 * member that reads them needs the view to have been created. Subclasses supply onSubmit.
 */
package app.taltatra

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.BaseFragment
import app.ui.binding.PhoneAccountFormBinding
import app.ui.helpers.ContextProvider
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.setLightStatusBarIcons
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.setEditorActionCallback
import app.cashier.ui.updateStartIconMargin
import app.dialog.fragments.MessageDialogFragment
import app.auth.form.MultiModeTextWatcher
import app.text.stripZeroWidthSpaces
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.KClass

abstract class AccountActivationFragment<V : BaseViewModel>(kClass: KClass<V>) :
        BaseFragment<V>(kClass, R.layout.fragment_activation_with_account) {

    /**
     * Assigned as the first step of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PhoneAccountFormBinding

    /**
     * Holds the account layout first and the phone layout second.
     */
    lateinit var textInputLayouts: List<TextInputLayout>

    /**
     * Fades the referralCodeView root in when visible is true and hides it with a fade otherwise.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding.apply {
            if (visible) {
                referralCodeView.root.fadeIn()
            } else {
                referralCodeView.root.hideWithFade()
            }
        }
    }

    /**
     * A new MessageDialogFragment normally has null arguments, so the first branch usually runs
     * and builds a fresh Bundle. The else branch writes the same keys into an existing bundle. A
     * null errorCode is stored as a null ERROR_CODE entry.
     */
    fun showMessage(message: String, errorCode: String?) {
        val fragment = MessageDialogFragment()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        } else {
            fragment.arguments?.apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        }
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        fragment.show(childFragmentManager, "message_dialog")
    }

    /**
     * Subclasses implement the submit step.
     */
    abstract fun onSubmit()

    /**
     * Silences the warnings from the casts below, which pass this fragment as
     * AccountActivationFragment<BaseViewModel>, the type the listener constructors take.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set before super.onViewCreated runs, so base-class code called from there can
        // already read binding or scrollTarget.
        binding = PhoneAccountFormBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        textInputLayouts = listOf(
                binding.abaAccountLayout,
                binding.phoneLayout
        )

        // Both the divider and the referral code view start hidden.
        binding.referralCodeView.divider.hideWithFade()
        setLoadingVisible(false)

        setLightStatusBarIcons()

        binding.phoneLayout.also { field ->
            field.updateStartIconMargin(StartIconEndMarginSetter(field))
        }

        // The account input ends up with two watchers, this one and the FunctionTextWatcher below.
        // Both run on every edit, in the order they were added.
        binding.abaAccountInput.also { field ->
            val configurer = MultiModeTextWatcher(
                    ContextProvider(field.context),
                    intArrayOf(3, 6)
            )
            field.addTextChangedListener(configurer)
        }
        binding.apply {
            // On each edit of the account input, FunctionTextWatcher hands the change to this
            // checker. FragmentContextProvider resolves the context only when it is asked for.
            val checker = AbaAccountPhoneListener(
                    this@AccountActivationFragment as AccountActivationFragment<BaseViewModel>,
                    this
            )
            abaAccountInput.addTextChangedListener(
                    FunctionTextWatcher(
                            checker,
                            FragmentContextProvider(this@AccountActivationFragment as AccountActivationFragment<BaseViewModel>)
                    )
            )

            // The phone input gets the same arrangement, but with the submit listener.
            val checker2 = AbaAccountPhoneSubmitListener(
                    this@AccountActivationFragment as AccountActivationFragment<BaseViewModel>,
                    this
            )
            phoneInput.addTextChangedListener(
                    FunctionTextWatcher(
                            checker2,
                            FragmentContextProvider(this@AccountActivationFragment as AccountActivationFragment<BaseViewModel>)
                    )
            )

            abaAccountLayout.bindErrorClearing()
            phoneLayout.bindErrorClearing()
        }

        binding.buttonContinue.setOnClickListener(DispatchClickListener(1, this@AccountActivationFragment))

        // A keyboard action on the phone field goes through ContinueClickAction, which clicks the
        // button only while it is enabled. This keeps the keyboard from skipping the validation in
        // updateSubmitEnabled.
        binding.phoneLayout.setEditorActionCallback(
                ContinueClickAction(this as AccountActivationFragment<BaseViewModel>)
        )
    }

    /**
     * Rebuilt from binding on every read, so it is only valid after onViewCreated.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.scrollView to binding.buttonContainer

    companion object {

        /**
         * Takes AccountActivationFragment<*> so it can be called for any view model type. Example:
         * an account that is 9 characters long after stripping, with phone "1234567" (7
         * characters), leaves the button disabled. Adding one digit to the phone enables it.
         */
        fun updateSubmitEnabled(
                fragment: AccountActivationFragment<*>,
                account: String,
                phone: String?,
        ) {
            val isAbaAccountValid = account.stripZeroWidthSpaces().length >= 9
            // A null phone counts as invalid.
            val isPhoneValid = phone != null && phone.length >= 8
            fragment.binding.apply {
                buttonContinue.isEnabled = isAbaAccountValid && isPhoneValid
            }
        }
    }
}
