/*
 * Forwards each countdown tick's millisecond value unchanged to the fragment, leaving any
 * formatting and display to the fragment.
 */
package app.solmelin

/**
 * Passes the reset prompt's countdown ticks to the QR card, whose "reset in" label keeps counting
 * while the prompt is open.
 */
class ResetCountdownListener(
    private val fragment: SolmeLinFragment
) : ResetQrConfirmationDialogFragment.ResetQrConfirmationListener {

    override fun onTick(millis: Long) {
        fragment.showResetCountdown(millis)
    }
}
