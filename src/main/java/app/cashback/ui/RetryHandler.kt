/*
 * Reloads the cashback status when the error view retries, ignoring the flag.
 */
package app.cashback.ui

internal class RetryHandler(private val dialog: JoinCashbackSheet) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        dialog.viewModel5.loadStatus()
    }

}
