/*
 * Collects an ABA account number or invite code plus a phone number, reports whether both look
 * valid, and starts activation with a ValbeTroData built from them. onViewCreated looks up every
 * required view by id and builds PhoneEntryBinding. Only after that does it wire the text
 * watchers, the click handler and the state observer. Each edit runs inputWatcher, which writes
 * FlowState.OnDataIsValid into the view model's state, and ForgotPasswordStateHandler renders that
 * state. launchActivation reads the same two fields again when activation starts.
 */
package app.valbetro

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.PhoneEntryBinding
import app.ui.binding.ProgressBinding
import app.ui.helpers.ContextProvider
import views.ViewFinder
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.getPlainText
import app.cashier.ui.getTrimmedEditText
import app.cashier.ui.updateStartIconMargin
import app.credential.ValbeTroData
import app.flow.FlowState
import app.activation.TelephoneActivationViewModel
import app.appwidget.netsales.WidgetAppIntent
import app.ui.BaseFragment
import app.feedback.ClickDispatcher
import app.ui2.setLightStatusBarIcons
import app.auth.form.MultiModeTextWatcher
import textwatcher.TextWatcherAdapter
import kotlin.Pair

/**
 * The BaseFragment constructor ties TelephoneActivationViewModel to the fragment_reset_credential
 * layout.
 */
class ValbeTroFragment : BaseFragment<TelephoneActivationViewModel>(
    TelephoneActivationViewModel::class,
    R.layout.fragment_reset_credential
) {

    /**
     * This is assigned only in onViewCreated, once every required view is found; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PhoneEntryBinding

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout's views by hand; a missing view ends in the exception below
        var id = R.id.activation01TextDesc
        // Each nested check adds one view, and id always holds the id being looked up. Falling out
        // of any branch therefore leaves id naming the view that was missing.
        if ((ViewFinder.findChildViewById(view, id) as AppCompatTextView?) != null) {
            id = R.id.activation01TextHeading
            if ((ViewFinder.findChildViewById(view, id) as AppCompatTextView?) != null) {
                id = R.id.btnContainer
                val btnContainer = ViewFinder.findChildViewById(view, id) as FrameLayout?
                if (btnContainer != null) {
                    id = R.id.buttonReset
                    val buttonReset = ViewFinder.findChildViewById(view, id) as Button?
                    if (buttonReset != null) {
                        id = R.id.edtForgotUsernamePasswordAbaAccount
                        val abaAccountInput = ViewFinder.findChildViewById(view, id) as TextInputEditText?
                        if (abaAccountInput != null) {
                            id = R.id.edtForgotUsernamePasswordPhoneNumber
                            val phoneNumberInput = ViewFinder.findChildViewById(view, id) as EditTextPhoneNumber?
                            if (phoneNumberInput != null) {
                                id = R.id.imageViewUser
                                if ((ViewFinder.findChildViewById(view, id) as AppCompatImageView?) != null) {
                                    id = R.id.incContentLoading
                                    val contentLoadingView = ViewFinder.findChildViewById<View>(view, id)
                                    if (contentLoadingView != null) {
                                        // The included loading layout gets its own
                                        // ProgressBinding, which is passed into PhoneEntryBinding
                                        // below.
                                        val contentLoading = ProgressBinding.bind(contentLoadingView)
                                        id = R.id.mainAppbar
                                        val mainAppbar = ViewFinder.findChildViewById<View>(view, id)
                                        if (mainAppbar != null) {
                                            CollapsingToolbarBinding.bind(mainAppbar)
                                            // The root must itself be a FrameLayout; any other
                                            // type throws ClassCastException rather than the
                                            // missing-view error.
                                            val root = view as FrameLayout
                                            id = R.id.scrollView
                                            val scrollView = ViewFinder.findChildViewById(view, id) as ShapeableNestedScrollView?
                                            if (scrollView != null) {
                                                id = R.id.tilForgotUsernamePasswordAbaAccount
                                                if ((ViewFinder.findChildViewById(view, id) as TextInputLayout?) != null) {
                                                    id = R.id.tilForgotUsernamePasswordPhoneNumber
                                                    val phoneNumberLayout = ViewFinder.findChildViewById(view, id) as TextInputLayout?
                                                    if (phoneNumberLayout != null) {
                                                        binding = PhoneEntryBinding(
                                                            root,
                                                            btnContainer,
                                                            buttonReset,
                                                            abaAccountInput,
                                                            phoneNumberInput,
                                                            contentLoading,
                                                            scrollView,
                                                            phoneNumberLayout
                                                        )
                                                        // binding is assigned before this call, so members
                                                        // such as scrollTarget and inputWatcher, which read
                                                        // the lateinit binding, work from here on.
                                                        super.onViewCreated(view, savedInstanceState)
                                                        setLightStatusBarIcons()
                                                        with(binding.phoneInput) {
                                                            val contextProvider = ContextProvider(context)
                                                            // Two watchers share this field:
                                                            // MultiModeTextWatcher, given the values 3 and 6 as
                                                            // they stand, and inputWatcher for validation.
                                                            val listener = MultiModeTextWatcher(contextProvider, intArrayOf(3, 6))
                                                            addTextChangedListener(listener)
                                                            addTextChangedListener(inputWatcher)
                                                        }
                                                        // The phone field also feeds inputWatcher, so
                                                        // validity is recomputed whenever either field
                                                        // changes.
                                                        binding.phoneNumberInput.addTextChangedListener(inputWatcher)
                                                        hideKeyboard()
                                                        binding.continueButton.setOnClickListener(
                                                            ClickDispatcher(20, this, binding)
                                                        )
                                                        // Validity written by inputWatcher lands in this
                                                        // state and is rendered by
                                                        // ForgotPasswordStateHandler for the life of the
                                                        // view.
                                                        viewModel.state.observe(viewLifecycleOwner, ForgotPasswordStateHandler(this))
                                                        binding.phoneInputLayout.updateStartIconMargin(
                                                            StartIconEndMarginSetter(binding.phoneInputLayout)
                                                        )
                                                        // This is the only successful exit; reaching the
                                                        // throw below means some required view was not
                                                        // found.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.buttonReset is absent, id still holds it and the message names that
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Pairs the scroll view with contentFrame from the binding; reading it before onViewCreated
     * has set binding throws.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.run {
        Pair(scrollView, contentFrame)
    }

    /**
     * The context lambda delays requireContext until the adapter invokes it, rather than calling
     * it when this property is initialised.
     */
    val inputWatcher = object : TextWatcherAdapter({ requireContext() }) {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            val viewModel = viewModel
            with(binding) {
                // Both entries are trimmed, so surrounding spaces do not count toward the length
                // checks.
                val abaCode = phoneInput.getTrimmedEditText()
                val phoneNumber = phoneNumberInput.getTrimmedEditText()
                val abaCodeLength = abaCode.length
                // Only lengths 6 and 9 pass, so 123456 or 123456789 is accepted and 1234567 is
                // not.
                val isAbaAccountPattern =
                    (abaCode.isNotEmpty()) && (abaCodeLength == 6 || abaCodeLength == 9)
                // For example, a 9-character account and an 8-digit phone give
                // OnDataIsValid(true), while a 7-digit phone gives false whatever the account is.
                val isValidPhoneNumber = phoneNumber.length >= 8
                viewModel.state.value = FlowState.OnDataIsValid(isAbaAccountPattern && isValidPhoneNumber)
            }
        }
    }

    /**
     * This named companion holds the launcher as an extension on the fragment, so it can read the
     * fragment's binding and context.
     */
    companion object Helpers {

        @JvmStatic
        fun ValbeTroFragment.launchActivation(
            code: String,
            accountDbId: Long
        ) {
            // The account or code is trimmed, while the phone text comes through getPlainText.
            val abaAccountNumber = binding.phoneInput.getTrimmedEditText()
            val phoneNumber = binding.phoneNumberInput.getPlainText()
            // The phone gets the literal prefix 855, so 12345678 becomes 85512345678.
            // isFromRegistration false makes PinConfirmFragment show the reset title.
            val data = ValbeTroData(
                phone = "855$phoneNumber", isFromRegistration = false
            )
            // A 6-character entry is an invite code, anything else the ABA account
            if (abaAccountNumber.length == 6) {
                data.inviteCode = abaAccountNumber
            } else {
                data.name = abaAccountNumber
            }
            // code and accountDbId pass through unchanged to WidgetAppIntent along with the data.
            startActivity(WidgetAppIntent(requireContext(), code, data, accountDbId))
        }
    }
}
