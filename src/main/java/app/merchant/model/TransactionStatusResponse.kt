package app.merchant.model

import ki.b_2

/**
 * There is no equals override, so two instances compare by identity only.
 */
class TransactionStatusResponse {

    @b_2("transaction")
    var transaction: Transaction? = null

    @b_2("status")
    var status: Status2? = null

}
