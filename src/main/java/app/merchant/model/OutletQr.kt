/*
 * Describes an outlet QR code with amount, currency, payment methods and optional categories, and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order and encodings, since the Parcel carries no field names. CREATOR
 * delegates to that constructor, and isStatic classifies the code from its type and amount.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable

data class OutletQr(
    val outletId: String? = null,
    val logo: String? = "",
    val outletName: String = "",
    val qrString: String = "",
    val amount: Double = 0.0,
    val currency: String = "",
    val paymentMethods: List<PaymentMethod>,
    val paymentCategories: PaymentCategories? = null,
    val qrId: String? = null,
    val type: String? = null,
    val timeOut: String? = null,
    val banner: String? = null,
    val dateTime: Long = 0,
    var paymentType: String = "3"
):Parcelable{
    /**
     * Reads fields in writeToParcel order; outletName, qrString, currency and paymentType use !!,
     * so a null there throws, while the other strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        List(parcel.readInt()) { PaymentMethod.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else PaymentCategories.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!
    ) {
    }

    /**
     * Static when type is "static" or the amount is zero; for example, type "dynamic" with amount
     * 0.0 still counts as static.
     */
    fun isStatic(): Boolean = type == "static" || amount == 0.0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outletId)
        parcel.writeString(logo)
        parcel.writeString(outletName)
        parcel.writeString(qrString)
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        // Count followed by each item, without per-item null markers
        parcel.writeInt(paymentMethods.size)
        for (paymentMethod in paymentMethods) {
            paymentMethod.writeToParcel(parcel, flags)
        }
        // 0 marks a missing value, 1 is followed by the categories
        if (paymentCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentCategories.writeToParcel(parcel, flags)
        }
        parcel.writeString(qrId)
        parcel.writeString(type)
        parcel.writeString(timeOut)
        parcel.writeString(banner)
        parcel.writeLong(dateTime)
        // paymentType is always written, so on reading, the default "3" is replaced by whatever
        // value was parcelled.
        parcel.writeString(paymentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutletQr> {
        override fun createFromParcel(parcel: Parcel): OutletQr {
            return OutletQr(parcel)
        }

        override fun newArray(size: Int): Array<OutletQr?> {
            return arrayOfNulls(size)
        }
    }

}
