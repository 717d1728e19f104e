/*
 * A fragment form that gathers outlet choices, two text fields, a phone number, a photo and a
 * toggle, then hands the saved cashier back to the calling activity. onCreate reads the trigger
 * source and business profile summary from the arguments, and onViewCreated relies on both.
 * onViewCreated wires the views, starts the outlet search and routes view-model state to
 * CashierStateHandler. The chosen photo's path is kept in viewModel.searchText and survives
 * recreation through the "PROFILE" saved-state key. The confirmation controller's confirmed flag,
 * set from typing and photo picks, decides whether leaving prompts to discard changes.
 */
package app.cashback.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.network.handleApiResult
import app.cashier.CashierViewModel
import app.cashier.ForwardExceptionToState
import app.cashier.ForwardResultToState
import app.cashier.ResetStateOnOutlet
import app.cashier.ShowLoadingOnRefresh
import app.cashier.dialog.PinDialogLauncher
import app.cashier.dialog.PinDialogArgs
import app.cashier.ui.ImagePicker
import app.cashier.ui.ShareCashierCodeDialog
import app.cashier.ui.StartIconEndMarginSetter
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.trimmedText
import app.cashier.ui.updateStartIconMargin
import app.dialog.fragments.MessageDialogFragment
import crop.UCropOptions
import app.intent.AddCashierIntent
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.User
import app.scanner.ClickActionListener
import app.ui.BaseFragment
import app.ui.binding.PhoneFormBinding
import app.ui.helpers.ConfirmationDialogController
import app.ui2.setLightStatusBarIcons
import textwatcher.TextWatcherAdapter
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import java.io.File

class AddCashierFragment :
    BaseFragment<CashierViewModel>(
        viewModelClass = CashierViewModel::class,
        layoutId = R.layout.fragment_add_cashier
    ) {

    /**
     * The keyboard is hidden first. Whether back is intercepted is then left to the confirmation
     * controller, whose confirmed flag the text watcher and the photo callback keep current.
     */
    override fun shouldInterceptBack(): Boolean {
        hideKeyboard()
        return confirmationDialogDelegate.showDialog()
    }

    // Saving needs at least one linked outlet, both names and a phone number of 8+ characters.
    fun isFormValid(): Boolean {
        // The phone field may yield null, which counts as length 0. For example, "1234567" has 7
        // characters and fails the check, while "12345678" passes.
        return binding.linkedOutletView.adapter.isEmpty().not() &&
                binding.inputDateOfBirth.trimmedText().isBlank().not() &&
                binding.editText.trimmedText().isBlank().not() &&
                (binding.inputPhone.trimmedText()?.length ?: 0) >= 8
    }

    /**
     * The context is passed as a lambda because this property is initialised when the fragment is
     * constructed, before it is attached. Calling requireContext() at that point would throw.
     */
    private val textWatcher = object : TextWatcherAdapter({ requireContext() }) {

        override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
            // Shared by all three fields. Leaving asks to discard changes while any field or the
            // photo holds data.
            val canShowDialog = s.isNotBlank() ||
                    binding.inputDateOfBirth.trimmedText().isNullOrBlank().not() ||
                    binding.editText.trimmedText().isNullOrBlank().not() ||
                    binding.inputPhone.trimmedText().isNullOrBlank().not() ||
                    viewModel.searchText.isNullOrBlank().not()
            confirmationDialogDelegate.confirmed = canShowDialog
            // The save button's enabled state is recomputed on every keystroke in any of the three
            // watched fields.
            binding.button.isEnabled = isFormValid()
        }
    }

    /**
     * Passed unchanged into the result intent when sharing returns, so it may still be null at
     * that point.
     */
    var userProfile: User? = null
    /**
     * Created in onViewCreated, so calling showError before then fails on the uninitialised
     * lateinit.
     */
    lateinit var pinDialogController: PinDialogLauncher
    lateinit var binding: PhoneFormBinding
    private lateinit var imageChooserDialogDelegate: ImagePicker
    private lateinit var confirmationDialogDelegate: ConfirmationDialogController
    private lateinit var triggerFrom: AddCashierIntent.CashierTriggerSource
    lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the image picker, which runs the block only for a picked file. The
        // file's path is stored in searchText, which therefore doubles as the photo path.
        imageChooserDialogDelegate.onActivityResult(requestCode, resultCode, data, requireActivity()) { file ->
            viewModel.searchText = file.absolutePath
            confirmationDialogDelegate.confirmed = file.absolutePath.isNotBlank()
            binding.linkedOutletView2.loadImage(file)
        }
        // Returning from the sharing screen completes the flow, and the result is built from the
        // host activity's own intent.
        if (requestCode == R.id.REQUEST_CODE_SHARING) {
            finishWithResult(AddCashierIntent(requireActivity().intent, userProfile, businessProfileSummary))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            // Both casts target non-null types, so a missing argument throws here instead of
            // failing later.
            triggerFrom = getSerializable("ARG_TRIGGER_FROM") as AddCashierIntent.CashierTriggerSource
            businessProfileSummary = get("ARG_BUSINESS_PROFILE_SUMMARY") as BusinessProfileResponse.BusinessProfileSummary
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The photo path is restored from this key in onViewStateRestored.
        outState.putString("PROFILE", viewModel.searchText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the super call because scrollTarget and other members read binding, and
        // an unset lateinit throws.
        binding = PhoneFormBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)

        setLightStatusBarIcons()

        // A null business profile id is passed as an empty string, both here and in the outlet
        // search below.
        binding.linkedOutletView.bind(this, businessProfileSummary.businessProfileId.orEmpty(), pinDialogController)
        binding.linkedOutletView.selectionListener = OutletChangeListener(this)
        imageChooserDialogDelegate = ImagePicker(this, binding.linkedOutletView2, R.string.upload_photo).apply {
            setCropStyle(UCropOptions.CropStyle.PROFILE_PHOTO)
        }
        confirmationDialogDelegate = ConfirmationDialogController(
            requireContext(),
            childFragmentManager,
            R.string.discard_change,
            null
        )
        binding.inputDateOfBirth.addTextChangedListener(textWatcher)
        binding.editText.addTextChangedListener(textWatcher)
        binding.inputPhone.addTextChangedListener(textWatcher)
        binding.textInputEmail.bindErrorClearing()
        binding.textInputPhone.bindErrorClearing()
        binding.textInputLinkedOutlet.bindErrorClearing()
        binding.textInputDateOfBirth.bindErrorClearing()
        binding.toggle.setOnCheckedChangeListener(RefundPermissionListener(this))
        binding.button.setOnClickListener(ClickActionListener(10, this))

        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.liveState.observe(viewLifecycleOwner, Observer(CashierStateHandler(this)))

        binding.textInputDateOfBirth.updateStartIconMargin(StartIconEndMarginSetter(binding.textInputDateOfBirth))

        // Load the outlets of the current business profile
        handleApiResult(
            viewModel.getOutletUseCase.searchByOutletName(1, businessProfileSummary.businessProfileId.orEmpty(), null),
            ShowLoadingOnRefresh(viewModel),
            ForwardResultToState(viewModel),
            ForwardExceptionToState(viewModel),
            ResetStateOnOutlet(viewModel),
            viewModel.disposables
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            // Without a saved path, searchText becomes empty, and loadImage is still called with
            // that File.
            viewModel.searchText = getString("PROFILE").orEmpty()
            File(viewModel.searchText).let {
                binding.linkedOutletView2.loadImage(it)
            }
        }
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        // Error dialogs attached while the view model is not loading become non-cancelable, and
        // confirming them closes the activity. Outlet list dialogs get their listener here, so one
        // restored after recreation is wired again.
        if (fragment is MessageDialogFragment && !viewModel.isLoading) {
            fragment.apply {
                isCancelable = false
                onConfirmCallback = {
                    this@AddCashierFragment.requireActivity().finish()
                }
            }
        } else if (fragment is OutletListDialogFragment) {
            fragment.listener = OutletEventListener(this)
        }
    }

    override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.frameLayout)

    fun hideLoading() {
        binding.includedHeader.progressView.hide()
    }

    fun showError(exception: WrappedException) {
        // With no PIN dialog open, the error appears in a message dialog. Otherwise it is shown
        // inside the PIN dialog as its Error state.
        if (pinDialogController.currentPinDialog() == null) {
            val message = exception.status.message
            val errorCode = exception.status.errorCodeDisplay()
            val dialog = MessageDialogFragment()
            // Both branches store the same two keys, "content" for the message and "ERROR_CODE"
            // for the display code.
            if (dialog.arguments == null) {
                dialog.arguments = Bundle().apply {
                    putString("content", message)
                    putString("ERROR_CODE", errorCode)
                }
            } else {
                dialog.arguments?.apply {
                    putString("content", message)
                    putString("ERROR_CODE", errorCode)
                }
            }
            dialog.show(childFragmentManager)
        } else {
            pinDialogController.handlePinState(PinDialogArgs.Error(exception))
        }
    }

    fun showLoading() {
        binding.includedHeader.progressView.show()
    }

    fun finishWithResult(result: AddCashierIntent) {
        (childFragmentManager.findFragmentByTag("ShareCashierCodeDialogFragment") as? ShareCashierCodeDialog)?.dismiss()
        // Only these three sources set RESULT_OK with the intent and finish the activity. For any
        // other source the screen stays open.
        when (triggerFrom) {
            AddCashierIntent.CashierTriggerSource.CASHIER_LIST,
            AddCashierIntent.CashierTriggerSource.EDIT_OUTLET,
            AddCashierIntent.CashierTriggerSource.CREATE_OUTLET -> {
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
            else -> Unit
        }
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
