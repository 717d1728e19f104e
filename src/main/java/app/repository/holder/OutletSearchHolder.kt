package app.repository.holder

import app.api2.PagedApi
import app.api2.TransferApi
import app.merchant.model.Outlet2
import app.merchant.model.PaginatedResponse

class OutletSearchHolder(val repository: TransferApi) {


    /**
     * Results are ascending by outlet_name, 25 per page; a null exceptOutletByUserId sends no
     * exclusion filter.
     */
    fun searchByOutletName(page: Int,outletName: String?,exceptOutletByUserId: String?):ek.p_2<PaginatedResponse<Outlet2>>{

        return PagedApi.Ordering.listAscending(
            api = repository,
            q = outletName,
            orderBy = "outlet_name",
            page = page,
            limit = 25,
            exceptOutletByUserId?.let { "{\"except_outlet_by_user_id\":\"$exceptOutletByUserId\"}" }
        )
    }


}
