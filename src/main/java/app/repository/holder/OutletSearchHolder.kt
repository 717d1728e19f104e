/*
 * Searches outlets by name through TransferApi.listAscending, asking for pages of 25 sorted by
 * outlet_name.
 */
package app.repository.holder

import app.api2.TransferApi
import app.merchant.model.Outlet2
import app.merchant.model.PaginatedResponse
import io.reactivex.Single

class OutletSearchHolder(val repository: TransferApi) {


    fun searchByOutletName(page: Int,outletName: String?,exceptOutletByUserId: String?):Single<PaginatedResponse<Outlet2>>{

        // With a null exceptOutletByUserId no cursor is sent; otherwise the id goes into a one-key
        // JSON object string.
        return repository.listAscending(
            query = outletName,
            sortBy = "outlet_name",
            page = page,
            size = 25,
            cursor = exceptOutletByUserId?.let { "{\"except_outlet_by_user_id\":\"$exceptOutletByUserId\"}" }
        )
    }


}
