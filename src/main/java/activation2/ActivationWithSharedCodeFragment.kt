/*
 * Lets a user activate with a shared code and a phone number: onViewCreated binds the views by
 * hand, wires a text watcher to both fields and observes AbaState on the view model. The watcher
 * pushes ValidateEmptyFormFields into mutableState, and the observer turns that into the continue
 * button's enabled flag, so validation flows through the view model rather than straight to the
 * button. The same observer shows progress, per-field server errors, message dialogs or the next
 * screen on success.
 */
package activation2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import app.ui.BaseFragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.PhoneInputBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ToolbarBinding
import app.dialog.fragments.MessageDialogFragment
import app.ui2.setLightStatusBarIcons
import app.intent.AppNavigationIntent
import app.merchant.model.TokenResponse
import app.appwidget.netsales.WidgetAppIntent
import textwatcher.TextWatcherAdapter
import app.otp.state.AbaState
import app.ui.ClickDispatcher
import app.ui.verification.PhoneViewModel
import views.ViewFinder
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getPlainText
import app.cashier.ui.updateStartIconMargin

class ActivationWithSharedCodeFragment :
    BaseFragment<PhoneViewModel>(PhoneViewModel::class, R.layout.fragment_activation_with_shared_code) {

    companion object {
        const val ZERO_VALUE = 0
    }

    lateinit var binding: PhoneInputBinding

    /**
     * Runs on any change in either field. Example: a six-character code "123456" with the
     * eight-digit phone "81234567" enables continue, while a five-character code or a
     * seven-character phone disables it.
     */
    val sharedCodeWatcher = object : TextWatcherAdapter({ requireContext() }) {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val username = binding.accountInput.getPlainText()
            val phoneNumber = binding.phoneInput.getPlainText()
            viewModel.mutableState.value =
                AbaState.ValidateEmptyFormFields(
                    isEnabled = (username.length == 6 && phoneNumber.length >= 8)
                )
        }
    }

    /**
     * Stays false until the end of onViewCreated reads the activity's KEY_IS_FROM_DEEP_LINK extra,
     * so a back press before then is not intercepted.
     */
    var isFromDeepLink = false

    override fun shouldInterceptBack(): Boolean {
        // From a deep link, back opens main navigation and is consumed by returning true;
        // otherwise normal back handling runs.
        if (isFromDeepLink) {
            startActivity(AppNavigationIntent(requireContext(), true))
            return true
        }
        return false
    }

    /**
     * Only builds the dialog with content and ERROR_CODE arguments; callers show it with the tag
     * message_dialog. A freshly created fragment has no arguments, so the bundleOf branch is the
     * usual one.
     */
    fun showMessageDialog(message: String, errorCode: String?): MessageDialogFragment {
        return MessageDialogFragment().apply {
            if (arguments == null) {
                arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
            } else {
                arguments?.apply {
                    putString("content", message)
                    putString("ERROR_CODE", errorCode)
                }
            }
        }
    }

    /**
     * The order is fixed: index 0 is binding.inputLayout and index 1 is binding.phoneLayout, and
     * ServerValidation relies on this when it sets errors by index.
     */
    fun getInputLayouts(): List<TextInputLayout> {
        return listOf(binding.inputLayout, binding.phoneLayout)
    }

    /**
     * Reads the lateinit binding, so it fails if read before onViewCreated assigns binding.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.contentLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up every required child view; id holds the view being looked up so a missing one can be reported.
        var id = R.id.btnContainer
        binding = run {
            // Any failed lookup leaves the block with null. The image, title and subtitle views
            // are only checked for presence and are not kept in the binding.
            val btnContainer = ViewFinder.findChildViewById(view, id) as FrameLayout? ?: return@run null
            id = R.id.buttonContinue
            val buttonContinue = ViewFinder.findChildViewById(view, id) as Button? ?: return@run null
            id = R.id.editTextCashierPhone
            val editTextCashierPhone =
                ViewFinder.findChildViewById(view, id) as EditTextPhoneNumber? ?: return@run null
            id = R.id.edtSharedCode
            val edtSharedCode = ViewFinder.findChildViewById(view, id) as TextInputEditText? ?: return@run null
            id = R.id.imageViewUser
            ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run null
            id = R.id.mainAppbar
            val mainAppbar = ViewFinder.findChildViewById(view, id) as View? ?: return@run null
            ToolbarBinding.bind(mainAppbar)
            id = com.appsflyer.R.id.scrollView
            val scrollView = ViewFinder.findChildViewById(view, id) as ShapeableNestedScrollView? ?: return@run null
            id = R.id.textInputCashierPhone
            val textInputCashierPhone = ViewFinder.findChildViewById(view, id) as TextInputLayout? ?: return@run null
            id = R.id.textInputSharedCode
            val textInputSharedCode = ViewFinder.findChildViewById(view, id) as TextInputLayout? ?: return@run null
            id = R.id.textViewSubtitle
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run null
            id = R.id.textViewTitle
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run null
            id = R.id.viewLoading
            val viewLoading = ViewFinder.findChildViewById(view, id) as View? ?: return@run null
            val progressBinding = ProgressBinding.bind(viewLoading)
            // The root view is cast to CoordinatorLayout, so a layout with another root type
            // throws ClassCastException here.
            PhoneInputBinding(
                view as CoordinatorLayout,
                btnContainer,
                buttonContinue,
                editTextCashierPhone,
                edtSharedCode,
                scrollView,
                textInputSharedCode,
                textInputCashierPhone,
                progressBinding
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // binding is assigned before the superclass call and before any listener below reads it.
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarIcons()
        getInputLayouts().forEach { it.bindErrorClearing() }
        // bindErrorClearing is applied before the watcher is added to each field's EditText, and a
        // layout without an EditText gets no watcher.
        getInputLayouts().forEach { input ->
            input.editText?.addTextChangedListener(sharedCodeWatcher)
        }

        // Sends the shared code with the phone number (see ClickDispatcher case 28).
        binding.continueButton.setOnClickListener(ClickDispatcher(28, this))

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AbaState.AbaRetry -> binding.loadingView.rootProgressView.show()
                is AbaState.AbaDismissed -> binding.loadingView.rootProgressView.hide()
                is AbaState.ValidateEmptyFormFields -> {
                    binding.continueButton.isEnabled = state.isEnabled
                }

                is AbaState.ServerValidation -> {
                    // Each pair's key indexes getInputLayouts(), so only 0 and 1 are valid and any
                    // other index throws IndexOutOfBoundsException.
                    state.formFields.forEach { (index, message) ->
                        getInputLayouts()[index].error = message
                    }
                }

                is AbaState.Success -> {
                    // Only a TokenResponse leads anywhere, and other response types are ignored.
                    // An expiredIn of "300" becomes 300, a non-numeric value such as "abc" becomes
                    // 0, and a null masked number becomes an empty string.
                    when (val response = state.response) {
                        is TokenResponse -> {
                            startActivity(
                                WidgetAppIntent(
                                    response.expiredIn.toLongOrNull() ?: 0L,
                                    requireContext(),
                                    response.maskedPhoneNumber ?: ""
                                )
                            )
                        }
                    }
                }

                is AbaState.Error -> {
                    showMessageDialog(
                        state.message,
                        state.errorCode
                    ).show(childFragmentManager, "message_dialog")
                }

                is AbaState.ReachedMaxWrongAttempted -> {
                    val volunteerDialog = showMessageDialog(
                        state.message,
                        state.errorCode
                    )
                    // The dialog cannot be dismissed by back or an outside touch; confirming it
                    // opens main navigation.
                    volunteerDialog.isCancelable = false
                    volunteerDialog.onConfirmCallback = {
                        startActivity(AppNavigationIntent(requireContext(), true))
                    }
                    volunteerDialog.show(childFragmentManager, "message_dialog")
                }
                else -> Unit
            }
        }

        binding.phoneLayout.updateStartIconMargin(StartIconEndMarginSetter(binding.phoneLayout))
        // Read last, from the hosting activity's intent, and false when the extra is absent.
        isFromDeepLink = WidgetAppIntent(requireActivity().intent).getBooleanExtra("KEY_IS_FROM_DEEP_LINK", false)
    }
}
