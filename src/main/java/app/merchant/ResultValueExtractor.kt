/*
 * Unwraps the transaction from a status response, throwing IllegalArgumentException when it is
 * null instead of passing null on.
 */
package app.merchant

import app.merchant.model.Transaction
import app.merchant.model.TransactionStatusResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ResultValueExtractor : Lambda<Transaction>(1), Function1<TransactionStatusResponse, Transaction> {
    override fun invoke(statusResponse: TransactionStatusResponse): Transaction =
            requireNotNull(statusResponse.transaction)
}
