/*
 * Drives a sign-in bottom sheet that switches between a new-user form with username and password
 * fields and a returning-user form that shows the last user's avatar and name and asks only for a
 * password. Two ConstraintSets captured from the container at construction hold the two layouts.
 * showNewUserForm and showLastLoggedInForm animate between them and set isLastLoggedInMode, which
 * getUsername reads to choose between the stored and the typed username. createBinding inflates
 * the sheet and throws as soon as a required view is missing. expandSheet picks the form from
 * lastLoggedInUser and, for a returning user, may show a popup anchored at the password field's
 * info icon.
 */
package com.daltabex.payway.feature.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.cashier.ui.bindEndIconVisibility
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getTrimmedEditText
import app.cashier.ui.setEditorActionCallback
import app.merchant.model.LastLoggedInUser
import app.onboarding.PasswordTextWatcher
import app.onboarding.RestoreSignInStateAction
import app.onboarding.SignInActionClickListener
import app.onboarding.SignInAutoSubmitAction
import app.onboarding.SignInSheetClickListener
import app.onboarding.SignInWrapperProvider
import app.preferences.ContentView
import app.ui.binding.AvatarRowBinding3
import app.ui.binding.LoginFormBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.daltabex.payway.ui.widget.avatar.AvatarView
import com.daltabex.payway.util.PopupMessage
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import common.CommonUtils
import views.ViewFinder

class SignInBottomSheetWrapper(
    layout: CoordinatorLayout,
    val fragment: Fragment,
    val preference: ContentView,
    onSignInCallback: RestoreSignInStateAction?,
) : BaseBottomSheetWrapper<LoginFormBinding>(layout, fragment.lifecycle) {

    /**
     * Holds the constructor argument directly as a nullable no-argument function.
     */
    val onSignInCallback: (() -> Unit)? = onSignInCallback
    var isLastLoggedInMode = false
    /**
     * When true, the next form switch empties both fields and savedState; expandSheet sets it back
     * to false after its switch.
     */
    var shouldClearInputs: Boolean = false
    var isLoading: Boolean = false
    var lastLoggedInUser: LastLoggedInUser? = null
    private val loginFormTransition: TransitionSet = TransitionSet().apply {
        setInterpolator(AccelerateDecelerateInterpolator())
    }
    /**
     * Snapshots the container's constraints as inflated, before anything changes them; this is the
     * new-user layout.
     */
    private val newUserConstraintSet: ConstraintSet = ConstraintSet().apply { clone(viewBinding.container) }
    /**
     * Starts from the same snapshot, then hides the username field, shows the avatar row and
     * title, and places the password field 28dp below the avatar row.
     */
    private val lastLoggedInUserConstraintSet: ConstraintSet = ConstraintSet().apply {
        clone(viewBinding.container)
        setVisibility(viewBinding.inputLayout.id, View.GONE)
        setVisibility(viewBinding.footerBinding.root.id, View.VISIBLE)
        setVisibility(viewBinding.titleText.id, View.VISIBLE)
        setMargin(viewBinding.passwordLayout.id, ConstraintSet.TOP, context.getDimenPixels(R.dimen.space_28dp))
        connect(viewBinding.passwordLayout.id, ConstraintSet.TOP, viewBinding.footerBinding.root.id, ConstraintSet.BOTTOM)
    }
    var popupMessage: PopupMessage? = null

    init {
        // The popup dismisses itself, shows no buttons and is marked as not needing the input
        // method, so it can sit over the keyboard while the password field has focus.
        popupMessage = PopupMessage(context, fragment.lifecycle).apply {
            autoDismiss = true
            hideButtons()
            popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        }
        // Runs while lastLoggedInUser is still null, so the sheet starts in the new-user form;
        // callers set a user and call updateHeader again to switch.
        updateHeader()
        viewBinding.apply {
            // The same listener classes serve two controls each, told apart by the 0 or 1 passed
            // in.
            submitButton.setOnClickListener(SignInSheetClickListener(this@SignInBottomSheetWrapper, 0))
            passwordLayout.setEditorActionCallback(SignInAutoSubmitAction(this@SignInBottomSheetWrapper, viewBinding))
            subtitleText.setOnClickListener(SignInActionClickListener(this@SignInBottomSheetWrapper, 0))
            titleText.setOnClickListener(SignInSheetClickListener(this@SignInBottomSheetWrapper, 1))
            passwordLayout.bindErrorClearing()
            passwordLayout.setOnInfoIconClickListener(SignInActionClickListener(this@SignInBottomSheetWrapper, 1))
            passwordLayout.bindEndIconVisibility()
            val signInWrapperProvider = SignInWrapperProvider(this@SignInBottomSheetWrapper)
            // One watcher instance observes both fields.
            val customTextWatcher = PasswordTextWatcher(this@SignInBottomSheetWrapper, signInWrapperProvider)
            usernameInput.addTextChangedListener(customTextWatcher)
            passwordInput.addTextChangedListener(customTextWatcher)
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup): LoginFormBinding {
        inflater.inflate(R.layout.view_bottom_sheet_sign_in, root)
        // Each required view is looked up in turn, and missingId is set before each lookup so the
        // exception names the first one missing. Views inside the last-user row are looked up
        // relative to that row and reported through missingChildId.
        var missingId = R.id.btnLogin
        val btnLogin = ViewFinder.findChildViewById(root, R.id.btnLogin) as Button?
        if (btnLogin != null) {
            missingId = R.id.edtPassword
            val edtPassword = ViewFinder.findChildViewById(root, R.id.edtPassword) as TextInputEditText?
            if (edtPassword != null) {
                missingId = R.id.edtUsername
                val edtUsername = ViewFinder.findChildViewById(root, R.id.edtUsername) as TextInputEditText?
                if (edtUsername != null) {
                    missingId = R.id.loginLayout
                    val loginLayout = ViewFinder.findChildViewById(root, R.id.loginLayout) as ConstraintLayout?
                    if (loginLayout != null) {
                        missingId = R.id.textInputPassword
                        val textInputPassword =
                            ViewFinder.findChildViewById(root, R.id.textInputPassword) as PasswordInputTextLayout?
                        if (textInputPassword != null) {
                            missingId = R.id.textInputUsername
                            val textInputUsername =
                                ViewFinder.findChildViewById(root, R.id.textInputUsername) as TextInputLayout?
                            if (textInputUsername != null) {
                                missingId = R.id.txtForgotPassword
                                val txtForgotPassword =
                                    ViewFinder.findChildViewById(root, R.id.txtForgotPassword) as AppCompatTextView?
                                if (txtForgotPassword != null) {
                                    missingId = R.id.txtSingInDifferenceUser
                                    val txtSingInDifferenceUser = ViewFinder.findChildViewById(
                                        root,
                                        R.id.txtSingInDifferenceUser
                                    ) as AppCompatTextView?
                                    if (txtSingInDifferenceUser != null) {
                                        missingId = R.id.viewLastLoggedInUser
                                        val viewLastLoggedInUser =
                                            ViewFinder.findChildViewById<View>(root, R.id.viewLastLoggedInUser)
                                        if (viewLastLoggedInUser != null) {
                                            var missingChildId = R.id.imgProfile
                                            val imgProfile = ViewFinder.findChildViewById(
                                                viewLastLoggedInUser,
                                                R.id.imgProfile
                                            ) as AvatarView?
                                            if (imgProfile != null) {
                                                missingChildId = R.id.txtUsername
                                                val txtUsername = ViewFinder.findChildViewById(
                                                    viewLastLoggedInUser,
                                                    R.id.txtUsername
                                                ) as MaterialTextView?
                                                if (txtUsername != null) {
                                                    // The row view is cast to ConstraintLayout, so the
                                                    // layout must use one for viewLastLoggedInUser.
                                                    val includeLastLoggedInUser = AvatarRowBinding3(
                                                        viewLastLoggedInUser as ConstraintLayout,
                                                        imgProfile,
                                                        txtUsername
                                                    )
                                                    // inflate attached the layout to root and returned
                                                    // root, so root itself must be a NestedScrollView or
                                                    // this cast throws.
                                                    return LoginFormBinding(
                                                        root as NestedScrollView,
                                                        btnLogin,
                                                        edtUsername,
                                                        edtPassword,
                                                        loginLayout,
                                                        textInputPassword,
                                                        textInputUsername,
                                                        txtForgotPassword,
                                                        txtSingInDifferenceUser,
                                                        includeLastLoggedInUser
                                                    )
                                                }
                                            }
                                            val resourceName =
                                                viewLastLoggedInUser.resources.getResourceName(missingChildId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun expandSheet() {
        // The form is switched with a zero-length transition before the base class expands the
        // sheet. shouldClearInputs is reset only afterwards, so this switch can still empty the
        // fields.
        when {
            (lastLoggedInUser == null) -> showNewUserForm(0)
            else -> showLastLoggedInForm(0)
        }
        super.expandSheet()
        shouldClearInputs = false
        // Runs only for a returning user while preference reports itself not visible: it focuses
        // the password field, calls preference.onStop, and shows the message at the info icon
        // after a 250 ms delay.
        if (lastLoggedInUser != null && !preference.isVisible()) {
            viewBinding.passwordLayout.requestFocus()
            preference.onStop()
            val imageView = viewBinding.passwordLayout.getInfoImageView()
            val message = context.getString(R.string.msg_tap_to_view_your_password_hint)
            popupMessage?.run {
                delayMillis = 250L
                setContentText(message)
                showAt(imageView)
            }
        }
    }

    fun updateHeader() {
        // Sets an 8dp header margin and the login title, fills the avatar row when a last user is
        // set, then switches to the matching form with a 200 ms transition.
        setHeaderMargins(null, context.getDimenPixels(R.dimen.space_8dp))
        setTitle(context.getString(R.string.text_login))
        lastLoggedInUser?.run {
            val imgProfile = viewBinding.footerBinding.avatarImageView
            // Cached, so the stored photo shows when it cannot be downloaded; without a photo the
            // initials are drawn.
            imgProfile.showAvatar(
                AvatarView.Avatar(photo, fullName, R.dimen.size_23sp, CommonUtils.toColorPattern(phone.orEmpty())),
                true
            )
            viewBinding.footerBinding.txtTitle.text = fullName
        }
        when {
            (lastLoggedInUser == null) -> showNewUserForm(200)
            else -> showLastLoggedInForm(200)
        }
    }

    /**
     * In returning-user mode this is the stored username, or an empty string when no user is set;
     * otherwise it is the trimmed text from the username field.
     */
    fun getUsername() = when {
        isLastLoggedInMode -> lastLoggedInUser?.username.orEmpty()

        else -> viewBinding.usernameInput.getTrimmedEditText()
    }

    /**
     * Also sets savedState to null, so the cleared fields are not refilled from earlier state.
     */
    fun clearInputs() {
        viewBinding.apply {
            usernameInput.setText("")
            passwordInput.setText("")
        }
        savedState = null
    }

    fun showNewUserForm(duration: Long) {
        viewBinding.apply {
            subtitleText.setText(R.string.text_forgot_username_or_password)
            // Hiding the info icon before recomputing the padding drops that icon's share of the
            // end padding.
            passwordLayout.endIconBinding.firstImage.hideWithFade(false)
            passwordLayout.updateEndIconPadding()
            // Focus is requested and then cleared at once, leaving the form with no focused field
            // after the switch.
            inputLayout.requestFocus()
            inputLayout.clearFocus()
            isLastLoggedInMode = false
            if (shouldClearInputs) clearInputs()
            // Both transitions must begin before applyTo so the constraint change is animated. The
            // container uses the eased set, and the outer shapeable layout uses an AutoTransition
            // lasting duration milliseconds.
            TransitionManager.beginDelayedTransition(container, loginFormTransition)
            TransitionManager.beginDelayedTransition(binding.shapeableLayout, AutoTransition().also { it.setDuration(duration) })
            newUserConstraintSet.applyTo(container)
        }
    }

    /**
     * Empties the EditText's own hint, clears focus, calls setCollapseHint(false) on the layout,
     * then invalidates it so it redraws.
     */
    fun resetPasswordField() {
        viewBinding.passwordLayout.getEditText()?.apply {
            hint = ""
            viewBinding.passwordLayout.clearFocus()
        }
        viewBinding.passwordLayout.setCollapseHint(false)
        viewBinding.passwordLayout.invalidate()
    }

    fun showLastLoggedInForm(duration: Long) {
        viewBinding.apply {
            subtitleText.setText(R.string.text_forgot_password)
            // Mirrors showNewUserForm: it shows the info icon first so the padding makes room for
            // it, sets returning-user mode, resets the password field, then applies the
            // returning-user constraints.
            passwordLayout.endIconBinding.firstImage.fadeIn()
            passwordLayout.updateEndIconPadding()
            isLastLoggedInMode = true
            resetPasswordField()
            if (shouldClearInputs) clearInputs()
            TransitionManager.beginDelayedTransition(container, loginFormTransition)
            TransitionManager.beginDelayedTransition(binding.shapeableLayout, AutoTransition().also { it.setDuration(duration) })
            lastLoggedInUserConstraintSet.applyTo(container)
        }
    }
}
