/*
 * Puts a transaction id into a Bundle, which TransactionDetailsBottomSheet reads to load a detail
 * by id.
 */
package app.transaction2

import android.os.Bundle

internal class TransactionIdArgs(
    private val transactionId: String
) : Function1<Bundle, Unit> {

    override fun invoke(b: Bundle) {
        b.putString("TRANSACTION_ID", transactionId)
    }
}
