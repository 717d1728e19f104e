/*
 * Hosts the username screen for a plain username reset and also, when credential data arrives in
 * its arguments, for a reset or registration credential flow. onCreate reads that data.
 * onViewCreated binds the layout, adjusts the title and texts for the credential flow, and wires
 * the username form and submit button. The view model's state stream is observed with
 * ResetStateHandler, which reaches back into binding, getInputLayouts and credentialData, so
 * binding must be set before any state is delivered.
 */
package app.resetusername

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProgressBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.UsernameScreenBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.textinput.TextInputUsernameForm
import com.google.android.material.textfield.TextInputLayout
import app.credential.ValbeTroData
import app.feedback.ClickDispatcher
import app.ui.BaseFragment
import app.ui2.setLightStatusBarIcons

class ResetUsernameFragment :
    BaseFragment<ResetUsernameViewModel>(ResetUsernameViewModel::class, R.layout.fragment_reset_username) {

    companion object {
        /**
         * Focus index used when a server validation state carries no field errors.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Null selects the plain reset flow; ResetStateHandler overwrites its name before forwarding
     * it.
     */
    var credentialData : ValbeTroData? = null

    /**
     * Set at the start of onViewCreated; reading it earlier, including through scrollTarget,
     * throws because it is lateinit.
     */
    lateinit var binding: UsernameScreenBinding

    /**
     * List order defines the field indices used in ServerValidationState, with 0 for username and
     * 1 for confirm; a new list is built on every call.
     */
    fun getInputLayouts(): ArrayList<TextInputLayout> =
        arrayListOf(
            binding.usernameForm.textInputUsername,
            binding.usernameForm.textInputConfirmUsername
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set; a missing or differently typed entry just
        // leaves the plain flow.
        credentialData = requireArguments()["ARG_RESET_CREDENTIAL_DATA"] as? ValbeTroData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // look up every view of the layout; the first missing one aborts the binding
        var id = R.id.btnAction
        binding = run {
            val submitButton = ViewBindings.findChildViewById<Button>(view, R.id.btnAction) ?: return@run null
            id = R.id.btnContainer
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btnContainer) ?: return@run null
            id = R.id.imageViewUser
            // The image, space and title views are only checked for presence and are not kept in
            // the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewUser) ?: return@run null
            id = R.id.loadingLayout
            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingLayout) ?: return@run null
            val headerSection = ProgressBinding.bind(loadingView)
            id = R.id.mainAppbar
            val appbarView = ViewBindings.findChildViewById<View>(view, R.id.mainAppbar) ?: return@run null
            val toolbarSection = ToolbarBinding.bind(appbarView)
            // Throws ClassCastException if the layout root is not a FrameLayout.
            val root = view as FrameLayout
            id = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<ShapeableNestedScrollView>(
                view,
                R.id.scrollView
            ) ?: return@run null
            id = R.id.space
            ViewBindings.findChildViewById<Space>(view, R.id.space) ?: return@run null
            id = R.id.textInputUsernameForm
            val usernameForm = ViewBindings.findChildViewById<TextInputUsernameForm>(
                view,
                R.id.textInputUsernameForm
            ) ?: return@run null
            id = R.id.textViewTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewTitle) ?: return@run null
            UsernameScreenBinding(root, submitButton, container, headerSection, toolbarSection, scrollView, usernameForm)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        super.onViewCreated(view, savedInstanceState)

        setLightStatusBarIcons()
        var hintText = getString(R.string.new_username)
        var submitText = getString(R.string.action_continue)

        // texts and title differ when reset credential data was passed in
        credentialData?.let {
            if (it.isFromRegistration)
                setToolbarTitle(R.string.registration_text_title)
            else
                setToolbarTitle(R.string.title_reset_username_and_password)
            binding.usernameForm.setEnableConfirmCriteria(false)
            hintText = getString(R.string.hint_create_username)
            submitText = getString(R.string.action_next)
        }

        // update the input hint and text
        binding.usernameForm.textInputUsername.hint = hintText
        binding.submitButton.text = submitText

        binding.submitButton.setOnClickListener(ClickDispatcher(21, this, binding))

        binding.usernameForm.setOnValidUsernameListener(ActionEnabledUpdater(this))

        binding.usernameForm.setOnShowConfirmUsernameListener(ConfirmUsernameExpander(binding))

        // Bound to viewLifecycleOwner, so the handler stops receiving states once the view is
        // destroyed and resumes on a recreated view.
        viewModel.state.observe(viewLifecycleOwner, ResetStateHandler(this))
    }

    override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.scrollView to binding.contentContainer

}
