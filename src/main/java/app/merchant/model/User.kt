package app.merchant.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("user_id")
    val id: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("first_name")
    var firstName: String,

    @SerializedName("last_name")
    var lastName: String,

    @SerializedName("telephone")
    var phone: String?,

    @SerializedName("active")
    val active: Int,

    @SerializedName("photo")
    var photo: String,

    @SerializedName("created_at")
    val createdAt: Long,

    @SerializedName("updated_at")
    val updatedAt: Long,

    @SerializedName("role")
    val role: String,

    @SerializedName("app_id")
    val appId: Long,

    @SerializedName("outlet_id")
    val outletId: String?,

    @SerializedName("outlet_name")
    val outletName: String?,

    @SerializedName("allow_refund")
    var allowRefund: String,

    @SerializedName("id_card")
    var nationalId: String,

    @SerializedName("keyboard_type")
    var keyboardType: String?,

    @SerializedName("deletable")
    val deletable: Boolean,

    @SerializedName("total_outlet")
    val totalOutlets: Int,

    @SerializedName("total_business")
    val totalBusiness: Int?,

    @SerializedName("outlets")
    private val _outlets: List<OutletSummary>?,

    @SerializedName("user_outlet_id")
    val linkedOutletId: String?,

    @SerializedName("unlinkable")
    val isUnlinkable: Boolean,

    @SerializedName("default_trnx_period")
    var defaultTransactionPeriodSelected: Int,

    @SerializedName("deactivate_all_business")
    val deactivatedAllBiz: Int
) {
    fun toUserSummary(): LastLoggedInUser {
        return LastLoggedInUser(fullName, username, phone ?: "", photo)
    }

    fun toUserDetails(): UserSummary {
        return UserSummary(id, firstName, lastName, photo, phone ?: "", linkedOutletId, isUnlinkable)
    }

    // Writes the same strings that isDynamicKeyboard compares against. Any other stored value
    // reads as not dynamic.
    fun setDynamicKeyboard(dynamic: Boolean) {
        keyboardType = if (dynamic) "dynamic" else "static"
    }

    // A null outlets field yields an empty list, so callers never get null.
    fun getOutlets(): List<OutletSummary> {
        return _outlets ?: mutableListOf()
    }

    // Last name comes first. trim drops the stray space when a name is empty, so "Sok" plus ""
    // gives "Sok".
    val fullName get() = ("$lastName $firstName").trim().toString()

    // allow_refund arrives as a string. Only exactly "1" counts as allowed; "true" or "01" do not.
    val isRefundAllowed get() = (this.allowRefund == "1")

    val isDeactivateAllBusiness get() = deactivatedAllBiz == 1

    val isMerchant get() = (this.role == "Merchant")

    val isDynamicKeyboard get() = keyboardType == "dynamic"
}
