/*
 * Holds the OS and client version strings, read and written by Gson under hyphenated keys, and
 * passes them between Android components as a Parcelable.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AbaDeepLinkParams(
    @SerializedName("os-version") val osVersion: String,
    @SerializedName("client-version") val appVersion: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(osVersion)
        out.writeString(appVersion)
    }

    companion object {
        @JvmField
        val CREATOR = AbaDeepLinkParamsCreator()
    }

    class AbaDeepLinkParamsCreator : Parcelable.Creator<AbaDeepLinkParams> {
        override fun createFromParcel(parcel: Parcel): AbaDeepLinkParams {
            // Reads the two strings in the same order writeToParcel writes them, so reordering
            // either side swaps the values; the !! throws if the parcel holds null.
            return AbaDeepLinkParams(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AbaDeepLinkParams?> {
            return arrayOfNulls(size)
        }
    }
}
