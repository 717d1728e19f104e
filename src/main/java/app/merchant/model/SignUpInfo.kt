/*
 * SignUpInfo holds the sign-up form's name, password, confirmation and optional referral code.
 * Gson can serialize it, and it can be passed between Android components as a Parcelable.
 * Subclasses may override the three open properties, but parcelling writes and rebuilds only these
 * four values.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class SignUpInfo(name: String, password: String, confirmPassword: String, referralCode: String?) : Parcelable {

    @SerializedName("name")
    open var name: String = name

    @SerializedName("password")
    open var password: String = password

    @SerializedName("confirmPassword")
    open var confirmPassword: String = confirmPassword

    @SerializedName("referralCode")
    var referralCode: String? = referralCode

    final override fun describeContents() = 0

    /**
     * Writes in the order name, password, confirmPassword, referralCode, which matches the reads
     * in CREATOR. Only referralCode may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(password)
        out.writeString(confirmPassword)
        out.writeString(referralCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignUpInfo> {
            // Always builds a plain SignUpInfo, even when the parcel was written by a subclass.
            // The !! reads throw if a null string was found where a required field should be.
            override fun createFromParcel(parcel: Parcel): SignUpInfo {
                return SignUpInfo(
                        name = parcel.readString()!!,
                        password = parcel.readString()!!,
                        confirmPassword = parcel.readString()!!,
                        referralCode = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SignUpInfo>(size)
        }
    }
}
