package app.api

import app.merchant.model.DeviceInfoRequest
import model.Notification
import app.merchant.model.PaginatedResponse
import app.merchant.model.SavePushNotificationTokenRequest

import ek.b_2
import ek.p_2

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths include the web-utilities/api prefix, so the base URL must not already contain it.
 */
interface PushNotifyApi {

    @POST("web-utilities/api/v1/push-notify/save-token")
    fun savePushToken(@Body body: SavePushNotificationTokenRequest): b_2

    @POST("web-utilities/api/v1/push-notify/get-messages-v2")
    fun getPushMessages(@Body body: DeviceInfoRequest): p_2<PaginatedResponse<Notification>>

}
