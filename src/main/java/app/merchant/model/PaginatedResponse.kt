/*
 * Generic page of items filled by Gson with current page, last page, total and status; fields
 * absent from JSON keep null or zero.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

open class PaginatedResponse<T> {
    @SerializedName("items")
    var items: List<T>? = null

    @SerializedName("current_page")
    var currentPage = 0

    @SerializedName("total")
    var total = 0

    @SerializedName("status")
    var status: ErrorStatus? = null

    @SerializedName("last_page")
    var lastPage = 0
    /**
     * True while the current page is below the last, e.g. page 2 of 5 gives 3 > 0; with both at
     * zero it is false.
     */
    fun hasNextPage(): Boolean {
        return lastPage - currentPage > 0
    }
}
