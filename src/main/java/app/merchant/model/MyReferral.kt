/*
 * Parcelable, Gson-mapped referral entry holding an id, a numeric referral code, an activation
 * time and a business name. writeToParcel and the parcel constructor must keep the same order,
 * int, int, long, string, or every field after a mismatch reads the wrong bytes.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyReferral(
    @SerializedName("app_ref_id")
    val id: Int,
    @SerializedName("referral_code")
    val referralCode: Int,
    @SerializedName("activated_date")
    val activatedOn: Long,
    @SerializedName("referral_to_src")
    val businessName: String
) : Parcelable {
    /**
     * The string is read last with !!, so a null business name in the parcel throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
    )

    /** activatedOn, in seconds, under the name the referral list reads. */
    val activatedDate: Long get() = activatedOn

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(referralCode)
        // Written as a long, matching readLong in the constructor; writing an int here would
        // misalign the following string.
        parcel.writeLong(activatedOn)
        parcel.writeString(businessName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyReferral> {
        override fun createFromParcel(parcel: Parcel): MyReferral {
            return MyReferral(parcel)
        }

        override fun newArray(size: Int): Array<MyReferral?> {
            return arrayOfNulls(size)
        }
    }
}
