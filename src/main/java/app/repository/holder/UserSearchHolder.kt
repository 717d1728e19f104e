package app.repository.holder

import app.api2.HistoryApi
import app.api2.PagedApi
import app.merchant.model.PaginatedResponse
import app.merchant.model.User

class UserSearchHolder(val repository: HistoryApi) {

    /**
     * Results are ascending by full_name, 25 per page; a null exceptUserByOutletId sends no
     * exclusion filter.
     */
    fun searchByFullName(page: Int, fullName: String?, exceptUserByOutletId: String?): ek.p_2<PaginatedResponse<User>> {

        return PagedApi.Ordering.listAscending(
            api = repository,
            q = fullName,
            orderBy = "full_name",
            page = page,
            limit = 25,
            exceptUserByOutletId?.let { "{\"except_user_by_outlet_id\":\"$exceptUserByOutletId\"}" }
        )
    }
}
