/*
 * Parcelable, Gson-mapped payment method with an id, a name, an optional usage agreement and a
 * client-side selection flag. Selection is kept out of JSON by @Transient but is written to
 * parcels, so it survives passing between screens yet resets on each parse.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("method_id")
    val methodId: String,
    @SerializedName("method_name")
    val methodName: String,
    @Transient
    @JvmField
    var isItemSelected: Boolean,
    @SerializedName("term_condition")
    val usageAgreement: PaymentMethodUsageAgreement?,
) : Parcelable {
    /** The method's shown name (methodName). */
    val name: String
        get() = methodName

    /** Whether the method is picked in a filter (isItemSelected). */
    var isSelected: Boolean
        get() = isItemSelected
        set(value) { isItemSelected = value }

    /**
     * Reads id, name, selection as an int (non-zero means selected), then a presence marker: 0
     * yields a null agreement, anything else reads the agreement inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PaymentMethodUsageAgreement.CREATOR.createFromParcel(
            parcel
        )
    )

    /**
     * The agreement is preceded by a 1/0 marker because a nullable object cannot be written
     * directly; the constructor relies on that marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(methodId)
        parcel.writeString(methodName)
        parcel.writeInt(if (isItemSelected) 1 else 0)
        if (usageAgreement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            usageAgreement.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality uses only methodId, so two methods with the same id but different names or
     * selection compare equal, for example in list lookups.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? PaymentMethod)?.methodId == methodId
    }

    /**
     * Hashes the same id that equals compares, so equal methods share a hash in sets and maps.
     */
    override fun hashCode(): Int {
        return methodId.hashCode()
    }

    override fun toString(): String {
        return "PaymentMethod(id=$methodId, name=$methodName, isItemSelected=$isItemSelected, usageAgreement=$usageAgreement)"
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            return PaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
