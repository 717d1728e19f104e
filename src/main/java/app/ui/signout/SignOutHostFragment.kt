/*
 * Hosts the sign-out flow: it shows a progress layout, observes SignInViewModel state through
 * UiStateHandler and opens the confirmation dialog as a child. Child dialogs get their callbacks
 * in onAttachFragment. Sign out confirms into viewModel.signOut(), and a dismissed error dialog
 * removes this host from its parent manager. The outcome reaches signOutListener through the state
 * handler.
 */
package app.ui.signout

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.fragments.MessageDialogFragment
import app.onboarding.SignInViewModel
import app.ui.BaseFragment
import app.ui.binding.ProgressBinding
import com.daltabex.payway.R

class SignOutHostFragment :
        BaseFragment<SignInViewModel>(
                viewModelClass = SignInViewModel::class,
                layoutId = R.layout.view_content_loading
        ) {

    var signOutListener: OnSignOutListener? = null

    lateinit var binding: ProgressBinding


    interface OnSignOutListener {
        fun onSignOut()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding must be assigned before the observer is registered, because UiStateHandler reads
        // host.binding on every state.
        binding = ProgressBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        // The observer follows the view lifecycle, so state updates stop when the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, UiStateHandler(this))

        // Its click listener is attached in onAttachFragment.
        SignOutDialogFragment().show(childFragmentManager, "SignOutDialogFragment")
    }

    /**
     * Runs for every child fragment as it attaches, including ones restored after recreation, so
     * callbacks are always set again here.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)

        when (fragment) {
            is SignOutDialogFragment -> {
                // Only the positive button acts; Cancel just closes the dialog.
                fragment.clickListener = DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) viewModel.signOut()
                }
            }

            is MessageDialogFragment -> {
                // Remove this host fragment once the error dialog is dismissed
                fragment.onDismissCallback = {
                    val fm = try {
                        // parentFragmentManager throws IllegalStateException when this fragment is
                        // not attached to a manager, and then the removal is skipped.
                        parentFragmentManager
                    } catch (e: IllegalStateException) {
                        null
                    }
                    if (null != fm)
                        fm.beginTransaction()
                            .remove(this)
                            .commitAllowingStateLoss()
                }
            }
        }
    }
}
