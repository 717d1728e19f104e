/*
 * Shows the confirm-password screen used by the PIN reset, password change and username reset
 * flows. onCreate copies the two entered values from the arguments into the view model.
 * onViewCreated checks the layout, builds the binding, picks the toolbar title and wires the input
 * watcher and the submit click. Text changes push IsReadySubmit into the view model's state, and
 * ConfirmPasswordStateHandler renders every state back onto this fragment, so the view model and
 * the fragment exchange UI changes only through that state.
 */
package pinsetup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import activation.PinSetupType
import activation.SetupPinFragment
import app.cashier.ui.bindEndIconVisibility
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getPlainText
import app.ui.BaseFragment
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.InputFormBinding
import app.ui.binding.ProgressBinding
import app.ui.success.SuccessDialogFragment
import app.ui2.setLightStatusBarIcons
import app.taltatra.ClickHandler
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import views.ViewFinder
import textwatcher.TextWatcherAdapter

class ConfirmPasswordFragment :
    BaseFragment<ConfirmPasswordViewModel>(
        viewModelClass = ConfirmPasswordViewModel::class,
        layoutId = R.layout.fragment_confirm_password,
    ) {
    /**
     * Set in onViewCreated; reading it before then, for example through scrollTarget, throws
     * because it is lateinit.
     */
    lateinit var binding: InputFormBinding
    /**
     * Keeps the submit button in step with the field: any edit posts IsReadySubmit(true) while the
     * plain text is non-empty and IsReadySubmit(false) once it is cleared.
     */
    val passwordWatcher = object : TextWatcherAdapter({ requireContext() }) {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val plainText = binding.inputEditText.getPlainText()
            viewModel.mutableState.setValue(ConfirmPasswordState.IsReadySubmit(plainText.isNotEmpty()))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.scrollView to binding.overlayFrame

    /**
     * When a SetupPinFragment is found under its tag in the parent manager, its keypad is
     * re-enabled and its input reset so a PIN can be entered again; returning false means back is
     * never consumed here.
     */
    override fun shouldInterceptBack(): Boolean {
        val setupPinFragment = parentFragmentManager.findFragmentByTag("SetupPinFragment") as? SetupPinFragment
        if (setupPinFragment != null) {
            val setupPinBinding = setupPinFragment.binding
            setupPinBinding.pinKeyPad.setInputEnabled(true)
            setupPinBinding.pinKeyPad.resetInput()
        }
        return false
    }

    /**
     * True only when a PinSetupType argument is present and is neither activation type; a missing
     * or non-PinSetupType value gives false. For example, RESET_PIN_FROM_SETTING_SCREEN gives
     * true.
     */
    fun isPinResetFlow(): Boolean {
        val setUpType = requireArguments().getSerializable("PIN_SET_UP_TYPE") as? PinSetupType
        return setUpType != null &&
            setUpType != PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_ACCOUNT &&
            setUpType != PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE
    }

    /**
     * Shows the dialog in the child manager; successMessage is a string resource id for the
     * subtitle, and intent is handed to the dialog as its next screen.
     */
    fun showSuccessDialog(intent: Intent, successMessage: Int) {
        val ctx = requireContext()
        val config = SuccessDialogFragment.Config().apply {
            title = ctx.getString(R.string.success)
            subtitle = ctx.getString(successMessage)
            buttonLabel = ctx.getString(R.string.button_done)
            nextScreenIntent = intent
        }
        SuccessDialogFragment.Factory.newInstance(config).show(childFragmentManager, "SuccessDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Missing arguments become empty strings, so the view model never holds null for either
        // value.
        viewModel.newPassword = args.getString("USERNAME_OR_PASSWORD") ?: ""
        viewModel.confirmPassword = args.getString("CONFIRM_USERNAME_OR_PASSWORD") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails with the resource name of the first required view that is absent from the layout
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val btnContainer = ViewFinder.findChildViewById(view, R.id.btnContainer) as FrameLayout?
            ?: missingView(R.id.btnContainer)
        val buttonConfirm = ViewFinder.findChildViewById(view, R.id.buttonConfirm) as Button?
            ?: missingView(R.id.buttonConfirm)
        val editTextPassword = ViewFinder.findChildViewById(view, R.id.editTextPassword) as TextInputEditText?
            ?: missingView(R.id.editTextPassword)
        // Image, space and title views are only checked for presence; their results are not kept.
        ViewFinder.findChildViewById(view, R.id.imageViewUser) as AppCompatImageView?
            ?: missingView(R.id.imageViewUser)
        val incContentLoading = ViewFinder.findChildViewById<View>(view, R.id.incContentLoading)
            ?: missingView(R.id.incContentLoading)
        val contentLoading = ProgressBinding.bind(incContentLoading)
        val mainAppbar = ViewFinder.findChildViewById<View>(view, R.id.mainAppbar)
            ?: missingView(R.id.mainAppbar)
        CollapsingToolbarBinding.bind(mainAppbar)
        // The root must be a FrameLayout; any other root type makes this cast throw.
        val root = view as FrameLayout
        val scrollView = ViewFinder.findChildViewById(view, R.id.scrollView) as ShapeableNestedScrollView?
            ?: missingView(R.id.scrollView)
        ViewFinder.findChildViewById(view, R.id.space) as Space?
            ?: missingView(R.id.space)
        val textInputPassword = ViewFinder.findChildViewById(view, R.id.textInputPassword) as TextInputLayout?
            ?: missingView(R.id.textInputPassword)
        ViewFinder.findChildViewById(view, R.id.textViewTitle) as AppCompatTextView?
            ?: missingView(R.id.textViewTitle)

        // Built only after every lookup has succeeded, so each view passed in is non-null.
        binding = InputFormBinding(
            root,
            btnContainer,
            buttonConfirm,
            editTextPassword,
            contentLoading,
            scrollView,
            textInputPassword,
        )
        // Runs after binding is assigned, because scrollTarget and any other binding read would
        // throw if the base class used them earlier.
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarIcons()

        // The reset-PIN check wins over the change-password flag; with neither, the screen is
        // titled as a username reset.
        if (isPinResetFlow()) {
            setToolbarTitle(R.string.reset_pin)
        } else if (requireArguments().getBoolean("IS_CHANGE_PASSWORD")) {
            setToolbarTitle(R.string.change_password)
        } else {
            setToolbarTitle(R.string.reset_username)
        }

        binding.inputLayout.bindEndIconVisibility()
        binding.inputLayout.bindErrorClearing()
        binding.inputEditText.addTextChangedListener(passwordWatcher)

        binding.submitButton.setOnClickListener(ClickHandler(3, this))

        // Every state the view model posts, including those from passwordWatcher, is rendered by
        // ConfirmPasswordStateHandler.
        viewModel.state.observe(viewLifecycleOwner, ConfirmPasswordStateHandler(this@ConfirmPasswordFragment))
    }
}
