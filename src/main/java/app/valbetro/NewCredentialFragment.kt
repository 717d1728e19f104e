/*
 * Shows the screen for entering a new password, for the reset data passed in the fragment
 * arguments. onCreate reads that ValbeTroData first. onViewCreated then looks up the layout's
 * views by hand and builds a PasswordFormScreenBinding from them, and only after that lets the
 * base class continue. The continue button follows password validity through
 * PasswordValidityHandler, and its clicks go through DispatchClickListener.
 */
package app.valbetro

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.credential.ValbeTroData
import app.taltatra.DispatchClickListener
import app.ui.BaseFragment
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.PasswordFormScreenBinding
import app.ui.binding.ProgressBinding
import app.ui2.setLightStatusBarIcons
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm
import com.google.android.material.button.MaterialButton

class NewCredentialFragment : BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_reset_new_credential) {

    /**
     * Assigned in onViewCreated. Because it is lateinit, reading it earlier, for example through
     * scrollTarget, throws.
     */
    lateinit var binding : PasswordFormScreenBinding
    lateinit var valbeTroData : ValbeTroData

    override val scrollTarget: Pair<NestedScrollView, View>
        get() = binding.scrollView to binding.contentContainer

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set. A missing entry under this key fails
        // the cast to the non-null type, so the fragment must be created with the data in place.
        valbeTroData = requireArguments().get(
            "ARG_RESET_CREDENTIAL_DATA") as ValbeTroData
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.btnContainer
        // Lookups run in a fixed nested order and stop at the first null. For example, with no
        // scroll view the chain falls through with missingId equal to R.id.scrollView.
        val btnContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btnContainer)
        if (btnContainer != null) {
            missingId = R.id.buttonSubmit
            val buttonSubmit = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonSubmit)
            if (buttonSubmit != null) {
                missingId = R.id.imageViewUser
                // The user image and the title are only checked to exist; they are not kept in the
                // binding.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewUser) != null) {
                    missingId = R.id.loadingLayout
                    val loadingLayout = ViewBindings.findChildViewById<View>(view, R.id.loadingLayout)
                    if (loadingLayout != null) {
                        // The progress and toolbar includes are bound here, and the resulting
                        // bindings are not stored.
                        ProgressBinding.bind(loadingLayout)
                        missingId = R.id.mainAppbar
                        val mainAppbar = ViewBindings.findChildViewById<View>(view, R.id.mainAppbar)
                        if (mainAppbar != null) {
                            CollapsingToolbarBinding.bind(mainAppbar)
                            // The root view must be a FrameLayout; otherwise this cast throws
                            // ClassCastException.
                            val root = view as FrameLayout
                            missingId = R.id.scrollView
                            val scrollView = ViewBindings.findChildViewById<ShapeableNestedScrollView>(
                                view, R.id.scrollView)
                            if (scrollView != null) {
                                missingId = R.id.textInputPasswordForm
                                val passwordForm = ViewBindings.findChildViewById<TextInputPasswordForm>(
                                    view, R.id.textInputPasswordForm)
                                if (passwordForm != null) {
                                    missingId = R.id.textViewTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewTitle)
                                        != null) {
                                        binding = PasswordFormScreenBinding(
                                            root, btnContainer, buttonSubmit, scrollView, passwordForm)
                                        // super.onViewCreated runs only after binding is assigned,
                                        // so any code in it that reads scrollTarget finds the
                                        // views.
                                        super.onViewCreated(view, savedInstanceState)
                                        setLightStatusBarIcons()
                                        binding.passwordForm.textInputPassword.hint =
                                            getString(R.string.create_password)
                                        binding.continueButton.setOnClickListener(DispatchClickListener(9, this))
                                        // The continue button is enabled only while the password
                                        // form reports a valid password.
                                        binding.passwordForm.setOnValidPassword(PasswordValidityHandler(this))

                                        // Coming from registration replaces the toolbar title;
                                        // otherwise the default title stays.
                                        if (valbeTroData.isFromRegistration) {
                                            setToolbarTitle(R.string.registration_text_title)
                                        }
                                        // Returning here skips the exception below, which is
                                        // reached only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
