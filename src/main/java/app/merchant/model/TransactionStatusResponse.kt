/*
 * Gson-mapped reply with a transaction and a status, each left null when its key is absent.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class TransactionStatusResponse {

    @SerializedName("transaction")
    var transaction: Transaction? = null

    @SerializedName("status")
    var status: ErrorStatus? = null

}
