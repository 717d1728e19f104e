/*
 * Gson model for a cashier reply carrying the user, a register code and its expiry, plus
 * client-only state.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class CashierResponse(
    @SerializedName("status")
    var status: ErrorStatus,
    @SerializedName("user")
    var cashier: User,

    @SerializedName("register-code")
    var registerCode: String,

    @SerializedName("register-code-exp")
    var registerCodeExpireIn: Long,
) {
    @Transient
    var cashierState: Outlet2? = null

    /**
     * Also transient, so it starts at 0 after each parse and is only changed by client code.
     */
    @Transient
    var retryCount: Int = 0

    /** The cashier the response carries (cashier). */
    val data: User get() = cashier
}
