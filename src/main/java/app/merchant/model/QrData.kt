/*
 * Carries two required QR payload strings, the merchant account info and the pw_data value, read
 * from JSON and passed between Android components as a Parcelable. writeToParcel and QrDataCreator
 * use the same order, account info first, so a field change must touch both. equals, hashCode and
 * toString cover both strings.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class QrData(
    @SerializedName("merchant_account_info")
    val merchantAccountInfo: String,
    @SerializedName("pw_data")
    val paywayData: String
) : Parcelable {
    override fun describeContents(): Int = 0

    class QrDataCreator : Parcelable.Creator<QrData> {
        /**
         * Both reads use !!, so a parcel holding null in either slot throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): QrData = QrData(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<QrData?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is QrData)
            return false

        if (merchantAccountInfo != other.merchantAccountInfo)
            return false

        if (paywayData != other.paywayData)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = merchantAccountInfo.hashCode()

        result = 31 * result + paywayData.hashCode()

        return result
    }

    override fun toString(): String {
        return "QrData(merchantAccountInfo=$merchantAccountInfo, paywayData=$paywayData)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(merchantAccountInfo)
        out.writeString(paywayData)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find it by the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QrData> = QrDataCreator()
    }

}
