/*
 * Maps the refund's PIN dialog states to four screen events, so the transaction detail screen
 * handles these events instead of PinDialogArgs.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.cashier.dialog.PinDialogArgs

/**
 * What the transaction detail screen shows while a PIN-confirmed refund runs: a progress
 * dialog, an error message, or the end of the refund.
 */
sealed class RefundDialogEvent {
    object ShowProgress : RefundDialogEvent()
    object CloseProgress : RefundDialogEvent()
    data class DisplayError(val message: String?, val source: String?) : RefundDialogEvent()
    object DisplaySuccess : RefundDialogEvent()

    companion object {
        /** The refund's PIN states as screen events. */
        fun of(states: LiveData<PinDialogArgs>): LiveData<RefundDialogEvent> =
            Transformations.map(states) { from(it) }

        /**
         * This when has no else branch, so a new PinDialogArgs subtype stops compiling until it is
         * mapped here. An Error whose error is null gives DisplayError with both message and
         * source null.
         */
        fun from(state: PinDialogArgs): RefundDialogEvent = when (state) {
            is PinDialogArgs.Loading -> ShowProgress
            is PinDialogArgs.Ready -> CloseProgress
            is PinDialogArgs.Error -> DisplayError(state.error?.message, state.error?.status?.errorCodeDisplay())
            is PinDialogArgs.EmptyPinDialogArgs -> DisplaySuccess
        }
    }
}
