/*
 * Maps each ProfileState emitted for the settings screen onto SettingsFragment's app bar progress,
 * PIN dialog, haptic switch and lock screen label. The saved and numpad states first reset the PIN
 * dialog with empty arguments and then update their views. Errors go to the PIN dialog when one is
 * current, otherwise to a new message dialog.
 */
package app.businessprofile

import app.dialog.callbacks.ProfileState
import countdown.PreferenceRxFactory
import app.cashier.dialog.PinDialogArgs
import android.os.Bundle
import app.dialog.fragments.MessageDialogFragment

class ProfileStateHandler(private val fragment: SettingsFragment) : (ProfileState) -> Unit {
    override fun invoke(state: ProfileState) {
        when (state) {
            is ProfileState.ProfileDismissedState -> fragment.binding.appBar.progressView.hide()

            is ProfileState.ProfileIdleState -> fragment.binding.appBar.progressView.show()

            is ProfileState.ProfileUpdated -> fragment.bindUser(state.account)

            // This screen shows no transaction period, so a new default period changes nothing here.
            is ProfileState.SetDefaultPeriod -> Unit

            is ProfileState.ProfileSavedState -> {
                // Reset the PIN dialog and restart the lock screen timer.
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
                PreferenceRxFactory.instance?.restart()
                fragment.lockScreenTimeController.updateLabel()
            }
            is ProfileState.SetDynamicNumPad -> {
                // The haptic switch is set from isChanged in the state rather than toggled from
                // its current value.
                val isChecked = state.isChanged
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
                fragment.binding.hapticSwitch.setChecked(isChecked)
            }

            is ProfileState.Error -> {
                val profileData = state.e
                val dialog = fragment.pinDialogController.currentPinDialog()
                // Only one place shows the error: a new message dialog when currentPinDialog()
                // returns null, otherwise the current PIN dialog.
                if (dialog == null) {
                    val message = profileData.status.message
                    val errorCode = profileData.status.errorCodeDisplay()
                    val messageDialog = MessageDialogFragment()
                    if (messageDialog.arguments == null) {
                        // The message and the display error code go under the content and
                        // ERROR_CODE keys; the else branch writes the same keys into an existing
                        // bundle.
                        messageDialog.arguments = Bundle().apply {
                            putString("content", message)
                            putString("ERROR_CODE", errorCode)
                        }
                    } else {
                        messageDialog.arguments?.apply {
                            putString("content", message)
                            putString("ERROR_CODE", errorCode)
                        }
                    }
                    messageDialog.show(fragment.childFragmentManager, "message_dialog")
                } else {
                    fragment.pinDialogController.handlePinState(PinDialogArgs.Error(profileData))
                }
            }
        }
    }
}
