/*
 * Gson model for the business-name change response: status, user info, merchant profile, and a
 * default outlet that may be null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class ChangeBusinessNameResponse(
    @SerializedName("status") var status: ErrorStatus,
    @SerializedName("fui") var forUserInfo: ForUserInformation,
    @SerializedName("merchant") var merchant: MerchantProfile,
    @SerializedName("default_outlet") var primaryOutlet: Outlet?
)
