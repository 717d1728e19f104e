/*
 * Collects a name, phone and email and, once local validation passes, hands them to
 * AccountViewModel.createMerchantInfo. onViewCreated finds every required view and builds
 * ScrollFormBinding. It then wires a text watcher, error clearing, the submit click, the email
 * editor action and a PaymentStateObserver on readonlyState. That observer toggles progress and
 * submit, shows field errors, submits, and shows the error and success dialogs. The success dialog
 * uses the tag "SHOW_SUCCESS_DIALOG", which onAttachFragment matches to attach the confirm
 * callback.
 */
package app.taltatra

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getPlainText
import app.cashier.ui.setEditorActionCallback
import app.cashier.ui.getTrimmedEditText
import app.cashier.ui.updateStartIconMargin
import app.dialog.fragments.MessageDialogFragment
import app.intent.AppNavigationIntent
import app.otp.state.FormValidationResult
import app.payway.ui.AccountViewModel
import app.scanner.ClickActionListener
import app.ui.BaseFragment
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ScrollFormBinding
import views.ViewFinder
import textwatcher.TextWatcherAdapter
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CorporateMerchantInfoFragment : BaseFragment<AccountViewModel>(
    AccountViewModel::class, R.layout.fragment_corporate_merchant_info
) {

    /**
     * Assigned only in onViewCreated, once all views are found. Reading it earlier throws, and
     * that includes reads by scrollTarget, textWatcher and the observer.
     */
    lateinit var binding: ScrollFormBinding

    // Helper function to create MessageDialogFragment
    fun createMessageDialog(message: String, errorCode: String?): MessageDialogFragment {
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

    override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.scrollView to binding.frame

    /**
     * Fires on every edit of the name or phone field and posts NotEmptyFormField into formState.
     * It does not validate the email.
     */
    val textWatcher = object : TextWatcherAdapter({ requireContext() }) {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val fullName = binding.nameInput.getTrimmedEditText()
            // "855" is prepended before the length check. For example, typing "12345" gives
            // "85512345", whose length of 8 passes. Four typed characters give a length of 7,
            // which fails.
            val phone = "855" + binding.phoneInput.getPlainText()
            viewModel.formState.value = FormValidationResult.NotEmptyFormField(
                fullName.isNotEmpty() && phone.length >= 8
            )
        }
    }

    /**
     * The list order (name 0, phone 1, email 2) is the index contract for the formFields keys in
     * PaymentStateObserver. Reordering it would put errors on the wrong field.
     */
    fun getInputLayouts(): List<TextInputLayout> = listOf(
        binding.nameLayout,
        binding.phoneLayout,
        binding.emailLayout
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.btnContainer
        // A failed lookup leaves the block through return@run and reaches the throw. Only a full
        // pass reaches the plain return.
        run {
            val btnContainer = ViewFinder.findChildViewById<FrameLayout>(view, R.id.btnContainer) ?: return@run
            missingId = R.id.buttonSubmit
            val buttonSubmit = ViewFinder.findChildViewById<MaterialButton>(view, R.id.buttonSubmit) ?: return@run
            missingId = R.id.editTextEmail
            val editTextEmail = ViewFinder.findChildViewById<TextInputEditText>(view, R.id.editTextEmail)
                ?: return@run
            missingId = R.id.editTextPhone
            val editTextPhone = ViewFinder.findChildViewById<EditTextPhoneNumber>(view, R.id.editTextPhone)
                ?: return@run
            missingId = R.id.editTextUsername
            val editTextUsername = ViewFinder.findChildViewById<TextInputEditText>(view, R.id.editTextUsername)
                ?: return@run
            missingId = R.id.imageViewUser
            ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageViewUser) ?: return@run
            missingId = R.id.incContentLoading
            val incContentLoading = ViewFinder.findChildViewById<View>(view, R.id.incContentLoading) ?: return@run
            val contentLoadingBinding = ProgressBinding.bind(incContentLoading)
            missingId = R.id.mainAppbar
            val mainAppbar = ViewFinder.findChildViewById<View>(view, R.id.mainAppbar) ?: return@run
            CollapsingToolbarBinding.bind(mainAppbar)
            // The layout root must be a CoordinatorLayout, or this cast throws.
            val root = view as CoordinatorLayout
            missingId = R.id.scrollView
            val scrollView = ViewFinder.findChildViewById<ShapeableNestedScrollView>(
                view,
                R.id.scrollView
            ) ?: return@run
            missingId = R.id.textDesc
            ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textDesc) ?: return@run
            missingId = R.id.textHeading
            ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textHeading) ?: return@run
            missingId = R.id.textInputEmail
            val textInputEmail = ViewFinder.findChildViewById<TextInputLayout>(view, R.id.textInputEmail)
                ?: return@run
            missingId = R.id.textInputPhone
            val textInputPhone = ViewFinder.findChildViewById<TextInputLayout>(view, R.id.textInputPhone)
                ?: return@run
            missingId = R.id.textInputUsername
            val textInputUsername = ViewFinder.findChildViewById<TextInputLayout>(view, R.id.textInputUsername)
                ?: return@run

            // binding is assigned before super.onViewCreated, so any read of it from there, for
            // example through scrollTarget, finds it initialized.
            binding = ScrollFormBinding(
                root, btnContainer, buttonSubmit, editTextUsername, editTextPhone,
                editTextEmail, contentLoadingBinding, scrollView, textInputUsername, textInputEmail, textInputPhone
            )
            super.onViewCreated(view, savedInstanceState)

            // Setup text change listeners
            binding.nameInput.addTextChangedListener(textWatcher)
            // Both fields share one watcher, since the enabled state needs both values together.
            binding.phoneInput.addTextChangedListener(textWatcher)

            // Setup error clearing
            getInputLayouts().forEach { it.bindErrorClearing() }

            binding.submitButton.setOnClickListener(ClickActionListener(29, this))
            // The keyboard action on the email field submits only while viewModel.busy is true.
            binding.emailLayout.setEditorActionCallback(SubmitClickAction(this))
            // Tied to viewLifecycleOwner, so the observer stops with the view and cannot touch a
            // binding from an earlier view.
            viewModel.readonlyState.observe(viewLifecycleOwner, PaymentStateObserver(this))
            binding.phoneLayout.updateStartIconMargin(StartIconEndMarginSetter(binding.phoneLayout))
            return
        }
        // Reached only when a lookup above returned null. The message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        // Only the success dialog that PaymentStateObserver shows under this tag gets the
        // callback. Confirming it starts AppNavigationIntent with true.
        if (fragment is MessageDialogFragment && fragment.tag == "SHOW_SUCCESS_DIALOG") {
            fragment.onConfirmCallback = {
                startActivity(AppNavigationIntent(requireContext(), true))
            }
        }
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
