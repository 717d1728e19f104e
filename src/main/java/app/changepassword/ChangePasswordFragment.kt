package app.changepassword

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.BaseFragment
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
     * Returns the scroll view and the button container it should keep in view.
     */
    override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.btnContainer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so getScrollTarget does not read an
        // unset lateinit if the base class calls it there.
        binding = SecureFormBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarIcons()

        listOf(
            binding.textInputPasswordForm.textInputPassword,
            binding.textInputPasswordForm.textInputConfirmPassword
        )

        binding.textInputPasswordForm.apply {
            // The hints are changed to describe a new password.
            textInputPassword.hint = getString(R.string.text_enter_new_password)
            textInputConfirmPassword.hint = getString(R.string.text_confirm_new_password)
        }

        binding.apply {
            buttonContinue.setOnClickListener {
            }

            textInputPasswordForm.apply {
                // The continue button is enabled only while the form reports a valid password.
                setOnValidPassword { isValid ->
                    binding.buttonContinue.isEnabled = isValid
                }
                // Collapse the app bar while the confirm auth view is shown
                setOnShowConfirmAuthListener { isShow ->
                    mainAppbar.contentAppBar.setExpanded(!isShow)
                }
            }
        }
    }
}
