/*
 * Parcelable holder of an optional link and numeric code; CREATOR rebuilds it through the Parcel
 * constructor, which must read the fields in the order writeToParcel writes them.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TelegramGroupLink(
        @SerializedName("link")
    val link: String? = null,

        @SerializedName("code")
    val code: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a leading 0 marks a null code, otherwise the code follows
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Writes the link, then either 0 alone for a null code or 1 followed by the code, so the
     * reader never reads an int that is not there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TelegramGroupLink> {
        override fun createFromParcel(parcel: Parcel): TelegramGroupLink {
            return TelegramGroupLink(parcel)
        }

        override fun newArray(size: Int): Array<TelegramGroupLink?> {
            return arrayOfNulls(size)
        }
    }
}
