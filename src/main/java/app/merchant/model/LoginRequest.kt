package app.merchant.model

import ki.b_2

/**
 * Every field is private and set once from the constructor; only deviceId must be non-null.
 */
class LoginRequest(
        username: String?,
        password: String?,
        deviceId: String,
        hash: String?,
        requestTime: String?,
) {
    @b_2("username")
    private var username: String? = username

    @b_2("password")
    private var password: String? = password

    @b_2("dv-key")
    private var dvKey: String = deviceId

    @b_2("hash")
    private var hash: String? = hash

    @b_2("request_time")
    private var requestTime: String? = requestTime
}
