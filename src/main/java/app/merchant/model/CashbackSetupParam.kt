/*
 * Carries the values a merchant enters while setting up a cashback offer and passes them between
 * Android components as a Parcelable. Most fields are var, so a form can fill them in step by
 * step. equals, hashCode and toString cover all thirteen constructor fields. writeToParcel and
 * createFromParcel share one field order, with a presence flag for the nullable period and Java
 * serialization for the start date.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class CashbackSetupParam(
    @JvmField
    var largeImage: String? = null,
    @JvmField
    var smallImage: String? = null,
    @JvmField
    var cashbackPercentage: String = "",
    @JvmField
    var cashbackMaxAmountToggle: Boolean = false,
    var cashbackMaxAmount: String = "",
    var cashbackPeriod: Int? = -1,
    var cashbackStartDate: Date? = null,
    var cashbackStartDateFormat: String = "",
    var cashbackEndDateFormat: String = "",
    var hash: String = "",
    var timeStamp: String = "",
    var effectiveDate: String? = null,
    val cpUid: String? = null,
) : Parcelable {

    /** The large and small cashback images, as the set-up sheet names them. */
    var cashbackImageLarge: String?
        get() = largeImage
        set(value) {
            // Writes straight into largeImage, so both names always read the same value.
            largeImage = value
        }

    var cashbackImageSmall: String?
        get() = smallImage
        set(value) {
            // Writes straight into smallImage, so the two names can never disagree.
            smallImage = value
        }

    override fun toString(): String {
        return "CashbackSetupParam(largeImage=$largeImage, smallImage=$smallImage, cashbackPercentage=$cashbackPercentage, cashbackMaxAmountToggle=$cashbackMaxAmountToggle, cashbackMaxAmount=$cashbackMaxAmount, cashbackPeriod=$cashbackPeriod, cashbackStartDate=$cashbackStartDate, cashbackStartDateFormat=$cashbackStartDateFormat, cashbackEndDateFormat=$cashbackEndDateFormat, hash=$hash, timeStamp=$timeStamp, effectiveDate=$effectiveDate, cpUid=$cpUid)"
    }

    /**
     * Compares every constructor field. cashbackStartDate uses Date.equals, which compares the
     * millisecond instant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackSetupParam) return false

        if (largeImage != other.largeImage) return false
        if (smallImage != other.smallImage) return false
        if (cashbackPercentage != other.cashbackPercentage) return false
        if (cashbackMaxAmountToggle != other.cashbackMaxAmountToggle) return false
        if (cashbackMaxAmount != other.cashbackMaxAmount) return false
        if (cashbackPeriod != other.cashbackPeriod) return false
        if (cashbackStartDate != other.cashbackStartDate) return false
        if (cashbackStartDateFormat != other.cashbackStartDateFormat) return false
        if (cashbackEndDateFormat != other.cashbackEndDateFormat) return false
        if (hash != other.hash) return false
        if (timeStamp != other.timeStamp) return false
        if (effectiveDate != other.effectiveDate) return false
        if (cpUid != other.cpUid) return false

        return true
    }

    /**
     * Uses the same fields in the same order as equals, multiplying by 31 at each step. A null
     * value adds 0, and cashbackPeriod adds its own number, so a null period and a period of 0
     * hash alike even though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = largeImage?.hashCode() ?: 0
        result = 31 * result + (smallImage?.hashCode() ?: 0)
        result = 31 * result + cashbackPercentage.hashCode()
        result = 31 * result + (if (cashbackMaxAmountToggle) 1 else 0)
        result = 31 * result + cashbackMaxAmount.hashCode()
        result = 31 * result + (cashbackPeriod ?: 0)
        result = 31 * result + (cashbackStartDate?.hashCode() ?: 0)
        result = 31 * result + cashbackStartDateFormat.hashCode()
        result = 31 * result + cashbackEndDateFormat.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + (effectiveDate?.hashCode() ?: 0)
        result = 31 * result + (cpUid?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly. The non-nullable strings are read
     * back with !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(largeImage)
        parcel.writeString(smallImage)
        parcel.writeString(cashbackPercentage)
        // The Boolean is stored as an Int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        parcel.writeInt(if (cashbackMaxAmountToggle) 1 else 0)
        parcel.writeString(cashbackMaxAmount)
        // nullable Int: presence flag followed by the value
        val period = cashbackPeriod
        // The default -1 is written as 1, -1, and a null period as a single 0, so null and -1 come
        // back as different values.
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(period)
        }
        // Date is Serializable, so it goes through Java serialization, and a null date reads back
        // as null.
        parcel.writeSerializable(cashbackStartDate)
        parcel.writeString(cashbackStartDateFormat)
        parcel.writeString(cashbackEndDateFormat)
        parcel.writeString(hash)
        parcel.writeString(timeStamp)
        parcel.writeString(effectiveDate)
        parcel.writeString(cpUid)
    }

    companion object CREATOR : Parcelable.Creator<CashbackSetupParam> {
        override fun createFromParcel(parcel: Parcel): CashbackSetupParam {
            // Reads the fields in the order writeToParcel wrote them, including the
            // flag-then-value pair for cashbackPeriod.
            return CashbackSetupParam(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null typed array for Android to fill when unparcelling arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<CashbackSetupParam?> {
            return arrayOfNulls(size)
        }
    }
}
