/*
 * Parcelable, Gson-mapped feature flag holding a key, a title and an integer activity flag. The
 * parcel constructor reads fields in the same order writeToParcel writes them: key, title, then
 * the int.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Feature(
        @SerializedName("key")
        val key: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("is_active")
        val isActiveInt: Int
) : Parcelable {
    /**
     * Both strings use !!, so a parcel holding a null string throws a NullPointerException instead
     * of building a Feature.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    )

    fun isActive(): Boolean {
        // True only for exactly 1; a flag of 0, 2 or -1 all give false.
        return 1.equals(isActiveInt)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeInt(isActiveInt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
