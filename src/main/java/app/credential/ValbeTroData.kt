/*
 * Carries sign-up form values across an Android Parcel. writeToParcel and createFromParcel handle
 * the same six fields in the same order, since a Parcel keeps no field names; reordering one side
 * alone scrambles the values.
 */
package app.credential

import android.os.Parcel
import android.os.Parcelable
import app.merchant.model.SignUpInfo

data class ValbeTroData(
    override var name: String = "",
    var inviteCode: String? = null,
    val phone: String = "",
    override var password: String = "",
    override var confirmPassword: String = "",
    var isFromRegistration: Boolean = false,
) : SignUpInfo(name = name, password = password, confirmPassword = confirmPassword, null) {

    companion object CREATOR : Parcelable.Creator<ValbeTroData> {
        /**
         * Each read except inviteCode uses !!, so a null string in those slots throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = ValbeTroData(
            name = parcel.readString()!!,
            inviteCode = parcel.readString(),
            phone = parcel.readString()!!,
            password = parcel.readString()!!,
            confirmPassword = parcel.readString()!!,
            isFromRegistration = parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<ValbeTroData?>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(inviteCode)
        out.writeString(phone)
        out.writeString(password)
        out.writeString(confirmPassword)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        out.writeInt(if (isFromRegistration) 1 else 0)
    }
}
