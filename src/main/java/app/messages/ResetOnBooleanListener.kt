/*
 * Handles a reset signal by fading out the detail header and reloading the transaction detail.
 */
package app.messages

import app.ui2.hideWithFade

internal class ResetOnBooleanListener(private val fragment: TransactionDetailFragment2) :
    (Boolean) -> Unit {
    override fun invoke(shouldReset: Boolean) = with(fragment) {
        binding.header.headerView.hideWithFade(false)
        fetchTransactionDetail()
    }
}
