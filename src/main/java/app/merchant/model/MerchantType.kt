/*
 * Pairs a numeric merchant type code with its type text. Gson reads both from JSON, and the class
 * passes between Android components as a Parcel.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MerchantType(
    @SerializedName("code")
    val code: Int,
    @SerializedName("type")
    val type: String,
) : Parcelable {
    /**
     * Reads the int before the string, matching the write order in writeToParcel. A null string
     * throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        requireNotNull(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MerchantType> {
        override fun createFromParcel(parcel: Parcel): MerchantType {
            return MerchantType(parcel)
        }

        override fun newArray(size: Int): Array<MerchantType?> {
            return arrayOfNulls(size)
        }
    }
}
