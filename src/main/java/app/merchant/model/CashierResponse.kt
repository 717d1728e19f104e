package app.merchant.model

import ki.b_2

data class CashierResponse(
    @b_2("status")
    var status: ApiStatus,
    @b_2("user")
    var cashier: User,

    @b_2("register-code")
    var registerCode: String,

    @b_2("register-code-exp")
    var registerCodeExpireIn: Long,
) {
    /**
     * These are body members, so equals, hashCode and copy ignore this state and the retry count.
     */
    @Transient
    var cashierState: Outlet2? = null

    @Transient
    var retryCount: Int = 0
}
