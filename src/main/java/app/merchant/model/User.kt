/*
 * Holds one user account decoded from JSON and passed between Android components as a Parcelable.
 * Getters turn raw server values, such as the string allowRefund, the role name and int flags,
 * into booleans and names, and two converters copy subsets into LastLoggedInUser and UserSummary.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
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
) : Parcelable {
    /** The user's default transaction period, a DateFilterType value. */
    val defaultTransactionPeriod: Int
        get() = defaultTransactionPeriodSelected

    // Builds the summary from fullName rather than the separate name parts, and passes an empty
    // string in place of a null phone.
    fun toUserSummary(): LastLoggedInUser {
        return LastLoggedInUser(fullName, username, phone ?: "", photo)
    }

    /** Whether the account is active (ActivationState.ACTIVE). */
    fun isEnabled(): Boolean = active == 1

    // Copies id, name parts, photo and outlet link state; a null phone again becomes an empty
    // string, while linkedOutletId is passed as is.
    fun toUserDetails(): UserSummary {
        return UserSummary(id, firstName, lastName, photo, phone ?: "", linkedOutletId, isUnlinkable)
    }

    // Writes the literal that isDynamicKeyboard compares against, so a null keyboardType from the
    // server reads as not dynamic until this is called.
    fun setDynamicKeyboard(dynamic: Boolean) {
        keyboardType = if (dynamic) "dynamic" else "static"
    }

    // Returns a new empty list when the server sent no outlets, so outletIds and other callers
    // need no null check.
    fun getOutlets(): List<OutletSummary> {
        return _outlets ?: mutableListOf()
    }

    // Last name comes first, and trim removes the stray space when one part is empty: lastName "X"
    // with firstName "" gives "X" instead of "X ".
    val fullName get() = ("$lastName $firstName").trim().toString()

    /** The name to show for the user (fullName). */
    val displayName get() = fullName

    // The refund flag arrives as a string, so only exactly "1" counts, and "true", "01" or a
    // padded " 1" all read as not allowed.
    val isRefundAllowed get() = (this.allowRefund == "1")

    val isDeactivateAllBusiness get() = deactivatedAllBiz == 1

    val isMerchant get() = (this.role == "Merchant")

    /** The business owner (the Merchant role). */
    val isOwner get() = isMerchant

    val isDynamicKeyboard get() = keyboardType == "dynamic"

    /** The cashier's user id (id), as the cashier edit sends it. */
    val cashierId: String get() = id

    /** The ID card number (nationalId). */
    val idCard: String get() = nationalId

    /** The ids of the outlets the user is linked to, comma-separated; empty when there are none. */
    val outletIds: String get() = getOutlets().joinToString(",") { it.outletId }

    override fun describeContents() = 0

    /**
     * The field order must mirror CREATOR. Nullable numbers and the outlet list are written as a
     * 0/1 flag followed by the value only when present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(firstName)
        out.writeString(lastName)
        // This and the other nullable strings need no flag, because writeString accepts null and
        // readString returns it.
        out.writeString(phone)
        out.writeInt(active)
        out.writeString(photo)
        out.writeLong(createdAt)
        out.writeLong(updatedAt)
        out.writeString(role)
        out.writeLong(appId)
        out.writeString(outletId)
        out.writeString(outletName)
        out.writeString(allowRefund)
        out.writeString(nationalId)
        out.writeString(keyboardType)
        out.writeInt(if (deletable) 1 else 0)
        out.writeInt(totalOutlets)
        if (totalBusiness == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalBusiness)
        }
        if (_outlets == null) out.writeInt(0) else {
            out.writeInt(1)
            // The size comes before the items so CREATOR can build a list of that length, and each
            // OutletSummary writes its own fields in sequence.
            out.writeInt(_outlets.size)
            _outlets.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(linkedOutletId)
        out.writeInt(if (isUnlinkable) 1 else 0)
        out.writeInt(defaultTransactionPeriodSelected)
        out.writeInt(deactivatedAllBiz)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // The arguments follow the constructor order, which matches the write order; each !!
            // sits on a field declared non-null, so a parcel holding null there throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // The List builder calls this once per index, in order, and each call consumes
                    // one outlet's fields from the shared parcel.
                    OutletSummary.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
