/*
 * Parcelable, Gson-mapped message holding a nullable title, a description and an integer icon
 * value. The parcel is written and read in the fixed order title, description, successIcon, so
 * both sides must change together.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ForUserInformation(
    @SerializedName("title")
    var title: String?,

    @SerializedName("description")
    var description: String,

    @SerializedName("successIcon")
    var successIcon: Int
) : Parcelable {
    /**
     * Title is read without !! so null survives the round trip, while a null description throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(successIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForUserInformation> {
        override fun createFromParcel(parcel: Parcel): ForUserInformation {
            return ForUserInformation(parcel)
        }

        override fun newArray(size: Int): Array<ForUserInformation?> {
            return arrayOfNulls(size)
        }
    }
}
