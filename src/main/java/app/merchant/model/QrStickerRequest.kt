/*
 * Holds a sticker type and a quantity, sent as JSON and passed between Android components as a
 * Parcelable; as a data class it gets equals, hashCode and toString from its two fields.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QrStickerRequest(
    @SerializedName("type")
    val type: Int,
    @SerializedName("quantity")
    val quantity: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QrStickerRequest> {
        /**
         * Reads in the order that writeToParcel wrote, type then quantity, because arguments are
         * evaluated left to right.
         */
        override fun createFromParcel(parcel: Parcel): QrStickerRequest =
            QrStickerRequest(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<QrStickerRequest?> =
            arrayOfNulls(size)

    }

}
