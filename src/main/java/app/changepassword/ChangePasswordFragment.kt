/*
 * Sets up a password change screen: it binds the layout, sets the hints of the new and confirm
 * password fields, and wires the submit button and the form's callbacks. The submit button follows
 * the form's validity callback, so it is enabled only while the form last reported a valid
 * password. While the form shows its confirm auth view, the activity's main app bar is collapsed
 * and re-expanded when the view hides.
 */
package app.changepassword

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import app.taltatra.DispatchClickListener
import app.ui.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.SecureFormBinding
import app.ui2.setLightStatusBarIcons
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R

class ChangePasswordFragment : BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_change_password) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: SecureFormBinding

    /**
     * Reading this before onViewCreated assigns binding throws, because binding is lateinit.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.overlayFrame)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, so binding is already set if the base class reads
        // scrollTarget during its own setup.
        binding = SecureFormBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarIcons()

        listOf(
            binding.passwordForm.textInputPassword,
            binding.passwordForm.textInputConfirmPassword
        )

        binding.passwordForm.apply {
            // Hints set here override any hint given in the layout.
            textInputPassword.hint = getString(R.string.text_enter_new_password)
            textInputConfirmPassword.hint = getString(R.string.text_confirm_new_password)
        }

        binding.apply {
            // Checks that both fields match, then asks for the current password.
            submitButton.setOnClickListener(DispatchClickListener(8, this@ChangePasswordFragment))

            passwordForm.apply {
                // Runs each time the form re-checks the password, so the button toggles with every
                // change.
                setOnValidPassword { isValid ->
                    this@ChangePasswordFragment.binding.submitButton.isEnabled = isValid
                }
                // Collapse the app bar while the confirm auth view is shown
                setOnShowConfirmAuthListener { isShow ->
                    requireView().findViewById<AppBarLayout>(R.id.mainAppbar).setExpanded(!isShow)
                }
            }
        }
    }
}
