/*
 * Image payload with a filename and a size, mapped by Gson and passed between Android components
 * as a Parcelable.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageAttachment(
    @SerializedName("size")
    private val size: Long,
    @SerializedName("image")
    val image:String,
    @SerializedName("filename")
    private val filename: String
):Parcelable {

    /**
     * Write order is image, filename, size; createFromParcel depends on exactly this sequence, so
     * changing one side alone misreads the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(filename)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageAttachment> {
        override fun createFromParcel(parcel: Parcel): ImageAttachment {
            // Read in the order written; the constructor takes the size first
            val image = parcel.readString()
            val filename = parcel.readString()
            val size = parcel.readLong()
            // The !! asserts throw a NullPointerException if a null image or filename was written.
            return ImageAttachment(size, image!!, filename!!)
        }

        override fun newArray(size: Int): Array<ImageAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
