/*
 * Generic Gson envelope holding a list of T and a status, each null when absent.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class ItemsResponse<T> {
    @SerializedName("items")
    val items: List<T>? = null
    @SerializedName("status")
    private val status: ErrorStatus? = null
}
