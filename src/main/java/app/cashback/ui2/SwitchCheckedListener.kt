/*
 * Asks for the PIN before a settings switch change is saved. For kind 2 the target is a
 * SettingsFragment. A change that already matches repository.isSecure() stops at once. Any other
 * change opens the PIN dialog, and the entered PIN goes with the new value to openSession.
 * ApiResultHandler then spreads the result over the view model's callbacks.
 */
package app.cashback.ui2

import android.widget.CompoundButton
import app.businessprofile.SettingsFragment
import app.businessprofile.SettingsSwitchRefresher
import app.dialog.callbacks.BooleanEventCallback
import app.dialog.callbacks.ProfileDismissedHandler
import app.dialog.callbacks.ProfileIdleHandler
import app.dialog.callbacks.WrappedErrorCallback
import app.lockscreen.MessageListener
import app.network.ApiResultHandler

/**
 * Switch listeners; [kind] selects the screen. 2: the shuffle-PIN-pad switch of SettingsFragment.
 * A change that differs from the stored setting asks for the PIN and then saves it; leaving the
 * PIN dialog puts the switch back.
 */
class SwitchCheckedListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // Any other kind matches no branch, so the change is ignored and the target is never
            // cast.
            2 -> {
                val fragment = target as SettingsFragment
                val viewModel = fragment.viewModel
                // Re-syncing the switch to the stored value is not a request.
                if (isChecked == viewModel.repository.isSecure()) return
                // The listener runs only when a PIN is entered, so this branch sends nothing when
                // the dialog is left; the refresher is the dialog's second argument.
                fragment.pinDialogController.showPinDialog(
                    object : MessageListener {
                        override fun onMessage(message: String) {
                            // isChecked is captured when the switch changed, so the request and
                            // BooleanEventCallback carry the value the user chose; the
                            // subscription is added to viewModel.disposables.
                            ApiResultHandler.handle(
                                viewModel.repository.openSession(message, isChecked),
                                ProfileIdleHandler(viewModel),
                                ProfileDismissedHandler(viewModel),
                                BooleanEventCallback(viewModel, isChecked),
                                WrappedErrorCallback(viewModel),
                                viewModel.disposables
                            )
                        }
                    },
                    SettingsSwitchRefresher(fragment)
                )
            }
        }
    }
}
