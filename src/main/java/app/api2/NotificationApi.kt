/*
 * Loads one numbered page of MyReferral items as a PaginatedResponse through a Single.
 */
package app.api2

import app.merchant.model.MyReferral
import app.merchant.model.PaginatedResponse
import io.reactivex.Single

interface NotificationApi {
    fun observePage(page: Int): Single<PaginatedResponse<MyReferral>>
}
