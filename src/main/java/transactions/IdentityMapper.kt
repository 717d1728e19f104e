package transactions

import entity.TransactionListResponse

/**
 * Returns the response unchanged, for places that require a mapping function.
 */
object IdentityMapper : Function1<TransactionListResponse, TransactionListResponse> {

    override fun invoke(p1: TransactionListResponse): TransactionListResponse {
        return p1
    }
}
