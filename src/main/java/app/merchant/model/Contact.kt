/*
 * Contact details (phone, email, messenger id and registration link) that Gson reads from JSON and
 * Android can pass between components as a Parcelable.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("messenger")
    val facebookId: String,
    @SerializedName("registration_link")
    val registrationDeepLink: String,
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them, so both sides must
     * change together; a null string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(phone)
            writeString(email)
            writeString(facebookId)
            writeString(registrationDeepLink)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Contact the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR: Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
