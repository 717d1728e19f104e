/*
 * Opens and drives PIN confirmation dialogs and a blocking progress dialog. Each show method
 * builds a PinDialogFragment, either with description texts or with a RichContent block that sets
 * titles and subtitles. It then attaches a MessageListener that receives the entered PIN and shows
 * the fragment on fragmentManager. Later, handlePinState looks the showing dialog up by tag and
 * hands it, with a PinDialogArgs state, to PinStateHandler. The progress dialog is separate state
 * held in a single field.
 */
package app.cashier.dialog

import android.content.Context
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import app.lockscreen.MessageListener
import app.lockscreen.PinDialogFragment
import app.lockscreen.ShakeAnimationListener
import app.cashier.dialog.PinDialogArgs
import app.dialog.fragments.MessageDialogFragment as MessageDialog
import com.daltabex.payway.R

class PinDialogLauncher(
    @JvmField
    val context: Context,
    @JvmField
    val fragmentManager: FragmentManager,
) {
    fun showEditCashierDialog(cashierName: String, messageListener: MessageListener?) {
        PinDialogFragment.Factory.newInstanceWithContent {
            subtitle1 = context.getString(R.string.msg_about_to_edit_cashier)
            title1 = cashierName
        }.apply { pinListener = messageListener }
            .show(fragmentManager)
    }

    /**
     * The arguments map to fields out of order: groupNameTitle goes to subtitle1,
     * telegramGroupName to title1, groupName to title2 and telegramGroupTitle to subtitle3.
     */
    fun showTelegramGroupDialog(
        groupNameTitle: String?,
        groupName: String?,
        telegramGroupName: String,
        telegramGroupId: String,
        telegramGroupTitle: String?,
        listener: MessageListener?
    ) {
        val pinDialog = PinDialogFragment.Factory.newInstanceWithContent {
            subtitle1 = groupNameTitle
            title1 = telegramGroupName
            // The id is wrapped in parentheses, so an id of 42 shows as (42).
            subtitle2 = "($telegramGroupId)"
            title2 = groupName
            subtitle3 = telegramGroupTitle
        }
        pinDialog.pinListener = listener
        pinDialog.show(fragmentManager)
    }

    fun showPinDialog(
        listener: MessageListener?,
        backPressCallback: (() -> Unit)? = null,
        desc: CharSequence? = null,
    ) {
        // A null desc falls back to the default enter-PIN text. The second string is the
        // incorrect-PIN description.
        val pinDialog =
            PinDialogFragment.Factory.newInstance(
                desc
                    ?: context.getString(R.string.pin_desc_enter_pin_to_confirm),
                context.getString(R.string.pin_desc_incorrect_pin)
            )
        pinDialog.backPressCallback = backPressCallback
        pinDialog.pinListener = listener
        pinDialog.show(fragmentManager)
    }

    /** The usual "enter PIN to confirm" dialog; the entered PIN goes to [onPin]. */
    fun show(onPin: (String) -> Unit) {
        // Wraps the lambda in a MessageListener, so the dialog's message callback delivers the PIN
        // to onPin.
        showPinDialog(object : MessageListener {
            override fun onMessage(message: String) = onPin(message)
        })
    }

    private var progressDialog: android.app.ProgressDialog? = null

    /** A progress dialog with [message] that the user can't cancel, until [dismiss]. */
    fun show(message: String) {
        // Closing any earlier dialog first means a second call doesn't leave the old one on screen
        // with no reference left to close it.
        dismiss()
        progressDialog = android.app.ProgressDialog.show(context, null, message, true, false)
    }

    /** Closes the progress dialog of [show], if one is shown. */
    fun dismiss() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Unlike showPinDialog, desc is passed as given, so a null desc gets no default text.
     */
    fun showIncorrectPinDialog(desc: String?, listener: MessageListener?) {
        val pinDialog =
            PinDialogFragment.Factory.newInstance(
                desc,
                context.getString(R.string.pin_desc_incorrect_pin)
            )
        pinDialog.pinListener = listener
        pinDialog.show(fragmentManager)
    }

    fun showConfirmPrimaryOutletDialog(name: String, listener: MessageListener?) {
        PinDialogFragment.Factory.newInstanceWithContent {
            subtitle1 = context.getString(R.string.msg_confirm_primary_outlet)
            title1 = name
        }.apply { pinListener = listener }
            .show(fragmentManager)
    }

    fun showOutletReceivingDialog(
        isReceiving: Boolean,
        outletName: String,
        listener: MessageListener?
    ) {
        PinDialogFragment.Factory.newInstanceWithContent {
            val action = if (isReceiving) {
                context.getString(R.string.text_receiving)
            } else {
                context.getString(R.string.text_stop)
            }

            subtitle1 = context.getString(R.string.msg_stop_or_receiving_notification_from_outlet, action)
            title1 = outletName
        }.apply { pinListener = listener }
            .show(fragmentManager)
    }

    /**
     * Finds only a fragment added under the tag PinDialogFragment. It returns null when nothing
     * has that tag or the fragment there is of another type.
     */
    fun currentPinDialog() = fragmentManager.findFragmentByTag(
        "PinDialogFragment"
    ) as? PinDialogFragment

    /** The PIN dialog now shown, as [currentPinDialog]. */
    fun pinDialog() = currentPinDialog()

    /**
     * The PIN dialog that confirms linking the Telegram group [botGroupName] ([botGroupId]) to
     * [identifier]; the entered PIN goes to [onPin].
     */
    fun showLinkConfirmation(
        title: String?,
        identifier: String,
        botGroupName: String,
        botGroupId: String,
        toText: String?,
        onPin: (String) -> Unit,
    ) = showTelegramGroupDialog(title, identifier, botGroupName, botGroupId, toText, object : MessageListener {
        override fun onMessage(message: String) = onPin(message)
    })

    /**
     * The dialog may already be gone when a state arrives. Every branch of applyState uses safe
     * calls, so a null dialog makes this a no-op.
     */
    fun handlePinState(state: PinDialogArgs) {
        PinStateHandler.applyState(
            currentPinDialog(),
            state
        )
    }

    object PinStateHandler {
        fun applyState(
            pinDialog: PinDialogFragment?,
            state: PinDialogArgs
        ) {
            // Empty dismisses the dialog, Loading hides the keypad and Ready shows it. Error
            // branches on the exception's status code.
            when (state) {
                is PinDialogArgs.EmptyPinDialogArgs -> pinDialog?.dismiss()
                is PinDialogArgs.Error -> {
                    // If the Error state carries no exception, the elvis at the end of this block
                    // dismisses the dialog instead.
                    state.error?.let { exception ->
                        val statusCode = exception.status.code
                        // "38": the entered PIN was rejected, so shake the PIN entry
                        if (statusCode == "38") {
                            pinDialog?.apply {
                                // Re-enables input so the PIN can be entered again, and switches
                                // the content switcher to child 1 before marking the entry as
                                // failed.
                                binding.keypad.setInputEnabled(true)
                                binding.pinContent.binding.switcher.displayedChild = 1
                                val inputHolder = transitionController
                                val inputBinding = inputHolder.binding
                                val animation = AnimationUtils.loadAnimation(
                                    inputBinding.root.context,
                                    R.anim.shake
                                )
                                val pinEntry = inputBinding.pinInput
                                pinEntry.setError(true)
                                animation.setAnimationListener(ShakeAnimationListener(inputHolder))
                                pinEntry.startAnimation(animation)
                                hideKeyPad()
                            }
                        } else {
                            pinDialog?.apply {
                                val message = exception.message
                                // Any other status opens a message dialog carrying the exception
                                // message and the status's display error code.
                                val errorCode = exception.status.errorCodeDisplay()
                                val messageDialog = MessageDialog()
                                val dialogArgs = messageDialog.arguments
                                // A fresh MessageDialog may have no arguments bundle. An existing
                                // bundle is reused, so any values already in it are kept.
                                if (dialogArgs == null) {
                                    messageDialog.arguments = Bundle().apply {
                                        putString("content", message)
                                        putString("ERROR_CODE", errorCode)
                                    }
                                } else {
                                    dialogArgs.putString("content", message)
                                    dialogArgs.putString("ERROR_CODE", errorCode)
                                }
                                // The message dialog is shown through the PIN dialog's
                                // childFragmentManager, so it belongs to the PIN dialog and not to
                                // the launcher's manager.
                                messageDialog.show(childFragmentManager, "message_dialog")

                                binding.keypad.setInputEnabled(true)
                                hideKeyPad()
                            }
                        }
                    } ?: pinDialog?.dismiss()
                }
                is PinDialogArgs.Loading -> pinDialog?.hideKeyPad()
                is PinDialogArgs.Ready -> pinDialog?.showKeyPad()
            }
        }
    }
}
