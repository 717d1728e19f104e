package app.businessprofile

import app.dialog.callbacks.ProfileState
import countdown.PreferenceRxFactory
import app.cashier.dialog.PinDialogArgs

/**
 * Applies each ProfileState to the settings screen's progress view, user details, PIN dialog and
 * switch.
 */
class ProfileStateHandler(private val fragment: SettingsFragment) : (ProfileState) -> Unit {
    override fun invoke(state: ProfileState) {
        when (state) {
            is ProfileState.ProfileDismissedState -> fragment.binding.toolbar.progressView.dismissProgress()

            is ProfileState.ProfileIdleState -> fragment.binding.toolbar.progressView.startProgress()

            is ProfileState.ProfileUpdatedState -> fragment.bindUser(state.account)

            is ProfileState.ProfileSavedState -> {
                // Reset the PIN dialog and restart the lock screen timer.
                fragment.pinDialogController.setState(PinDialogArgs.Empty(null))
                PreferenceRxFactory.instance.restart()
                fragment.lockScreenTimeDelegate.updateLabel()
            }
            is ProfileState.SetDynamicNumPadState -> {
                val isChecked = state.isChanged
                // The PIN dialog is cleared before the switch shows the new value.
                fragment.pinDialogController.setState(PinDialogArgs.Empty(null))
                fragment.binding.switchControl.setChecked(isChecked)
            }

            is ProfileState.ProfileErrorState -> {
                val profileData = state.error
                val dialog = fragment.pinDialogController.currentPinDialog()
                // With no PIN dialog showing, the error appears in its own message dialog.
                // Otherwise it is handed over together with the PIN dialog controller.
                if (dialog == null) {
                    val message = profileData.status.message
                    val errorCode = profileData.status.errorCodeDisplay()
                    val messageDialog = androidx.activity.e.p(message, "message")
                    if (messageDialog.arguments == null) {
                        androidx.activity.e.u("content", message, "ERROR_CODE", errorCode, messageDialog)
                    } else {
                        // An existing arguments bundle is updated in place, so its other entries
                        // are kept.
                        messageDialog.arguments?.apply {
                            putString("content", message)
                            putString("ERROR_CODE", errorCode)
                        }
                    }
                    messageDialog.show(fragment.childFragmentManager, "message_dialog")
                } else {
                    androidx.activity.e.s(profileData, fragment.pinDialogController)
                }
            }
        }
    }
}
