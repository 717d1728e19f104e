/*
 * Shows a PIN dialog that keeps the app locked until the entered PIN is accepted.
 * LockScreenLauncher creates it with a session-expired flag, and onCreate adds the prompt texts to
 * those same arguments, sets the view model's timer-stopped flag and posts an event. In
 * onViewCreated, two view-model streams drive it. A successful sign-in opens the navigation
 * screen, while an empty profile result clears the lock and reports the stored flag to the host.
 * Cancelling the dialog sends the user to the home screen with business login shown.
 */
package app.lockscreen

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.event.AppEvent
import app.events2.EventHub
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.onboarding.SignInState
import app.cashier.dialog.PinDialogArgs
import app.cashier.dialog.PinDialogLauncher
import app.ui.BaseActivity
import countdown.PreferenceRxFactory
import app.ui.helpers.RootDeviceChecker
import com.daltabex.payway.R
import org.koin.android.ext.android.get

class LockScreenDialogFragment : PinDialogFragment() {

    /**
     * Set from the host context on attach and cleared on detach; it is null when the activity does
     * not implement UnlockListener, and the result callback is then skipped.
     */
    var listener: UnlockListener? = null

    override fun wrapWindowCallback(dialog: Dialog) {
        // The !! throws a NullPointerException if no PreferenceRxFactory instance exists when the
        // window is wrapped.
        PreferenceRxFactory.instance!!.stop()
    }

    override fun submitPin(pin: String) {
        viewModel.signIn(pin)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as? UnlockListener
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onCancel(dialog: DialogInterface) {
        val context = requireContext()
        HomeIntent(
            context = context,
            showBusinessLogin = true
        ).apply {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target activity forward
            // and finishes the activities above it in the task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also {
            startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            arguments = Bundle().apply {
                putCharSequence(
                    "ARG_MESSAGE",
                    getString(R.string.dialog_desc_enter_pin_to_unlock_screen)
                )
                putCharSequence("ARG_WRONG_PIN_MESSAGE", getString(R.string.pin_desc_incorrect_pin))
            }
        } else {
            // Existing arguments are extended rather than replaced, so the ARG_IS_SESSION_EXPIRED
            // flag put by LockScreenLauncher survives.
            arguments?.apply {
                putCharSequence(
                    "ARG_MESSAGE",
                    getString(R.string.dialog_desc_enter_pin_to_unlock_screen)
                )
                putCharSequence("ARG_WRONG_PIN_MESSAGE", getString(R.string.pin_desc_incorrect_pin))
            }
        }
        get<EventHub>().post(AppEvent.AppWidgetConfigured)
        viewModel.isTimerStopped.set(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.setOnClickListener {
            context?.let { context ->
                startActivity(
                    AppNavigationIntent(
                        context = context,
                        showBusinessLogin = true
                    )
                )
            }
        }
        viewModel.profileState.observe(viewLifecycleOwner) {
            when (it) {
                is PinDialogArgs.EmptyPinDialogArgs -> {
                    // Undoes the true value set in onCreate once the profile result arrives.
                    viewModel.isTimerStopped.set(false)
                    LockState.isLocked = false
                    // getBoolean returns false when no session-expired flag was stored.
                    listener?.onResult(requireArguments().getBoolean("ARG_IS_SESSION_EXPIRED"))
                }
                else -> Unit
            }
            // Runs for every profile state, including the empty one handled above.
            PinDialogLauncher.PinStateHandler.applyState(this, it)
        }
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is SignInState.Success -> {
                    startActivity(
                        AppNavigationIntent(
                            context = requireContext(),
                            showBusinessLogin = true
                        )
                    )
                }
                is SignInState.LoadingState -> showKeyPad()
                is SignInState.LoggedOutState -> hideKeyPad()
                else -> Unit
            }
        }
        RootDeviceChecker(
            context = requireContext(),
            fragmentManager = childFragmentManager
        ).showRootWarning()
        transitionController.reset()
        transitionController.start()
    }

    override fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "LockScreenDialogFragment")
    }

    interface UnlockListener {

        /**
         * Receives the flag LockScreenLauncher stored, read back when the profile state turns
         * empty.
         */
        fun onResult(isSessionExpired: Boolean)
    }

    object LockScreenLauncher {
        fun show(activity: BaseActivity, event: AppEvent.ShowLockScreen) {
            // The tag lookup prevents a second lock dialog while one is already attached; the same
            // tag is used by the show override.
            if (activity.supportFragmentManager.findFragmentByTag("LockScreenDialogFragment") == null) {
                val fragment = LockScreenDialogFragment().apply {
                    if (arguments == null) {
                        arguments = Bundle().apply {
                            putBoolean("ARG_IS_SESSION_EXPIRED", event.isSessionExpired)
                        }
                    } else {
                        arguments?.putBoolean("ARG_IS_SESSION_EXPIRED", event.isSessionExpired)
                    }
                }
                fragment.show(activity.supportFragmentManager, "LockScreenDialogFragment")
            }
        }
    }


    companion object {
        const val NO_VALUE = 0
    }
}
