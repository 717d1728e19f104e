/*
 * Builds one signed search request per page and leaves only the endpoint to subclasses. loadPage
 * maps its paging arguments onto a TransactionSearchRequest stamped with the current time, signs
 * the values buildSignParams returns, and passes the signed request to request. Overriding
 * buildSignParams changes what the hash covers, and the order of that array is part of the
 * signature.
 */
package app.merchant

import app.api.PosApi
import app.api2.PagedApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.PaginatedResponse
import app.merchant.model.TransactionSearchRequest
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Paged lists that share one search body: business, keyword, sort, page, page size and an extra
 * filter (json). Subclasses send the request; the values are signed in buildSignParams' order.
 */
abstract class BaseRepository<T>(
    private val service: PosApi,
    private val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : PagedApi<T> {

    abstract fun request(searchRequest: TransactionSearchRequest): Single<PaginatedResponse<T>>

    /** The signed values, in order. */
    open fun buildSignParams(
        businessProfileId: String?,
        name: String?,
        token: String,
        currentTime: String,
        size: String?,
        sortBy: String?,
        direction: String?,
        filters: String?,
        ids: String?
    ): Array<String?> = arrayOf(businessProfileId, name, token, currentTime, size, sortBy, direction, filters, ids)

    /** query is the business, from the keyword, cursor the extra filter. */
    override fun loadPage(
        query: String?,
        from: String?,
        sortBy: String?,
        order: String?,
        page: Int?,
        size: Int?,
        cursor: String?
    ): Single<PaginatedResponse<T>> {
        // page and size go over as strings, so page 2 with size 20 becomes "2" and "20", and a
        // null stays null.
        val request = TransactionSearchRequest(
            query, from, sortBy, order, page?.toString(), size?.toString(),
            BundleUtils.currentTime(), additionalParam = cursor
        )
        // Signing reads the time, pagination and page back from the built request, so it must
        // follow construction, and the hash is set before request runs.
        request.hash = cryptUtil.sign(
            *buildSignParams(
                query, from, preference.name, request.requestTime, request.pagination, sortBy, order,
                cursor, request.page
            )
        )
        return request(request)
    }
}
