package app.cashier.dialog

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * States of a request confirmed with the PIN dialog, applied to the dialog by
 * PinDialogLauncher.PinStateHandler.
 */
sealed class PinDialogArgs {
    /** The request went through; carries its result, if the screen needs it. */
    data class EmptyPinDialogArgs(val transaction: Any? = null) : PinDialogArgs()

    /** The request failed; without an error the dialog is just dismissed. */
    data class Error(val error: WrappedException?) : PinDialogArgs()

    /** The request is running: the keypad is hidden. */
    object Loading : PinDialogArgs()

    /** The dialog takes input again. */
    object Ready : PinDialogArgs()
}
