package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

/**
 * The "default_outlet" key is read into primaryOutlet.
 */
data class PrimaryOutletResponse(
    @SerializedName("default_outlet") var primaryOutlet: Outlet,
    @SerializedName("status") var status: ErrorStatus
)
