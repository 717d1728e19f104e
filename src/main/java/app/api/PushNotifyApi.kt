/*
 * Declares two Retrofit POST endpoints for push notifications: savePushToken completes with no
 * data, and getPushMessages decodes a paginated Notification2 list. Both paths sit under
 * web-utilities, not the v1 prefix.
 */
package app.api

import app.merchant.model.DeviceInfoRequest
import app.merchant.model.Notification2
import app.merchant.model.PaginatedResponse
import app.merchant.model.SavePushNotificationTokenRequest

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PushNotifyApi {

    @POST("web-utilities/api/v1/push-notify/save-token")
    fun savePushToken(@Body body: SavePushNotificationTokenRequest): Completable

    @POST("web-utilities/api/v1/push-notify/get-messages-v2")
    fun getPushMessages(@Body body: DeviceInfoRequest): Single<PaginatedResponse<Notification2>>

}
