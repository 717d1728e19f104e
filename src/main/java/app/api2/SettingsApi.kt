/*
 * Declares a Completable, a Boolean check, several Unit methods, and one Single that pages
 * Notification2 items by trigger and batch id.
 */
package app.api2

import app.merchant.model.Notification2
import app.merchant.model.PaginatedResponse

import io.reactivex.Completable
import io.reactivex.Single

interface SettingsApi {
    fun getLogger(): Completable
    fun isEnabled(): Boolean
    fun refresh()
    fun buildRequest(trigger: Int, batchId: String?): Single<PaginatedResponse<Notification2>>
    fun markRead(batchId: String?)
    fun startSync()
    fun stopSync()
    fun clearLocal(batchId: String?)
}
