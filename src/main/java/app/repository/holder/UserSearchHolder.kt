/*
 * Searches users by full name through HistoryApi.listAscending, asking for pages of 25 sorted by
 * full_name.
 */
package app.repository.holder

import app.api2.HistoryApi
import app.merchant.model.PaginatedResponse
import app.merchant.model.User
import io.reactivex.Single

class UserSearchHolder(val repository: HistoryApi) {

    fun searchByFullName(page: Int, fullName: String?, exceptUserByOutletId: String?): Single<PaginatedResponse<User>> {

        // With a null exceptUserByOutletId no cursor is sent; otherwise the id goes into a one-key
        // JSON object string.
        return repository.listAscending(
            query = fullName,
            sortBy = "full_name",
            page = page,
            size = 25,
            cursor = exceptUserByOutletId?.let { "{\"except_user_by_outlet_id\":\"$exceptUserByOutletId\"}" }
        )
    }
}
