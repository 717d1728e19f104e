/*
 * Login request body. The constructor arguments go straight into private fields, which Gson reads
 * by reflection to serialize them, while Kotlin callers cannot read them back. The device id is
 * sent under the dv-key name.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class LoginRequest(
        username: String?,
        password: String?,
        deviceId: String,
        hash: String?,
        requestTime: String?,
) {
    @SerializedName("username")
    private var username: String? = username

    @SerializedName("password")
    private var password: String? = password

    @SerializedName("dv-key")
    private var dvKey: String = deviceId

    @SerializedName("hash")
    private var hash: String? = hash

    @SerializedName("request_time")
    private var requestTime: String? = requestTime
}
