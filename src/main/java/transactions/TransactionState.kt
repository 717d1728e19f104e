package transactions

import com.daltabex.payway.core.util.exception.WrappedException
import app.merchant.model.ReportNecessaryInfo

/**
 * Error wraps the failure as a WrappedException, and Result carries the loaded report.
 */
sealed class TransactionState {
    object Idle : TransactionState()

    object Loading : TransactionState()

    data class Error(val e: WrappedException) : TransactionState()

    data class Result(val result: ReportNecessaryInfo) : TransactionState()
}
