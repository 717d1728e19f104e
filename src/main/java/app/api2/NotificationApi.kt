package app.api2

import app.merchant.model.MyReferral
import app.merchant.model.PaginatedResponse

/**
 * The page is a non-null Int, so every call must name a page.
 */
interface NotificationApi {
    fun observePage(page: Int): ek.p_2<PaginatedResponse<MyReferral?>?>?
}
