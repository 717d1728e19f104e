/*
 * The states of the transaction detail load: idle, loading, an error carrying its
 * WrappedException, or the loaded ReportNecessaryInfo.
 */
package transactions

import com.daltabex.payway.core.util.exception.WrappedException
import app.merchant.model.ReportNecessaryInfo

sealed class TransactionState {
    object Idle : TransactionState()

    object Loading : TransactionState()

    data class Error(val e: WrappedException) : TransactionState() {
        /** The failure, under the name the report screen reads. */
        val exception: WrappedException get() = e
    }

    data class Result(val result: ReportNecessaryInfo) : TransactionState()
}
