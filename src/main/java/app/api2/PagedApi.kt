/*
 * Declares a generic paged load that yields a PaginatedResponse of T, plus a default method that
 * fixes the order to ascending.
 */
package app.api2

import app.merchant.model.PaginatedResponse
import io.reactivex.Single

interface PagedApi<T> {
    fun loadPage(
        query: String?,
        from: String?,
        sortBy: String?,
        order: String?,
        page: Int?,
        size: Int?,
        cursor: String?
    ): Single<PaginatedResponse<T>>

    /**
     * Gọi chiều tăng dần.
     */
    fun listAscending(
        query: String?,
        sortBy: String?,
        page: Int?,
        size: Int?,
        cursor: String?
    ): Single<PaginatedResponse<T>> {
        // from is passed as null and order as the literal "asc"; every other argument goes through
        // unchanged.
        return loadPage(query, null, sortBy, "asc", page, size, cursor)
    }
}
