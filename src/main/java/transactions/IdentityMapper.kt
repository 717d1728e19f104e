/*
 * Returns the transaction summary response unchanged, for map steps that need only its type.
 */
package transactions

import app.merchant.model.TransactionSummaryResponse as TransactionListResponse

object IdentityMapper : Function1<TransactionListResponse, TransactionListResponse> {

    override fun invoke(p1: TransactionListResponse): TransactionListResponse {
        return p1
    }
}
