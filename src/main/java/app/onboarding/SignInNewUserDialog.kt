/*
 * Bottom sheet that offers a new user ways to register. bindContent looks up each required view in
 * the inflated layout, builds a TwoButtonBinding from them and sets the click listeners. If any
 * view is absent, it throws with that view's resource name. onDestroy clears the listener field so
 * the dialog no longer holds it.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseBottomSheetDialogFragment
import app.ui.ClickDispatcher
import app.ui.binding.TwoButtonBinding
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder as ViewLookup

class SignInNewUserDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: TwoButtonBinding

    @JvmField
    var newUserListener: NewUserListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_sign_in_new_user
    }

    override fun bindContent(root: View, savedInstanceState: Bundle?) {
        // Looks up every view of the layout; the first one missing is reported below
        var missingId = R.id.btnRegisterWithAccount
        val btnRegisterWithAccount = ViewLookup.findChildViewById(root, R.id.btnRegisterWithAccount) as Button?
        if (btnRegisterWithAccount != null) {
            missingId = R.id.btnRegisterWithSharedCode
            val btnRegisterWithSharedCode = ViewLookup.findChildViewById(root, R.id.btnRegisterWithSharedCode) as Button?
            if (btnRegisterWithSharedCode != null) {
                missingId = R.id.divider
                val divider = ViewLookup.findChildViewById<View>(root, R.id.divider)
                if (divider != null) {
                    // The divider is cast here, so a divider of another view type throws
                    // ClassCastException instead of the missing-view error.
                    divider as FrameLayout
                    missingId = R.id.txtOpenAbaInstantAccount
                    val txtOpenAbaInstantAccount =
                        ViewLookup.findChildViewById(root, R.id.txtOpenAbaInstantAccount) as MaterialTextView?
                    if (txtOpenAbaInstantAccount != null) {
                        missingId = R.id.txtTitle
                        // The title is only checked for presence; it is not kept in the binding.
                        if (ViewLookup.findChildViewById(root, R.id.txtTitle) as MaterialTextView? != null) {
                            binding = TwoButtonBinding(
                                root as ConstraintLayout,
                                btnRegisterWithAccount,
                                btnRegisterWithSharedCode,
                                txtOpenAbaInstantAccount
                            )
                            isCancelable = true
                            // RegisterClickListener gets 0 for the left button and 1 for the hint;
                            // the right button goes to a ClickDispatcher built with 15.
                            binding.buttonLeft.setOnClickListener(RegisterClickListener(this, 0))
                            binding.buttonRight.setOnClickListener(ClickDispatcher(15, this))
                            binding.hint.setOnClickListener(RegisterClickListener(this, 1))
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing ID, which goes
        // into the exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        newUserListener = null
    }

    interface NewUserListener

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
