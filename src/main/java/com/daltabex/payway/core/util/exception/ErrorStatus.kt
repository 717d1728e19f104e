/*
 * Holds an error status made of an optional code, a message and an optional transaction id, and
 * formats the code and id as a bracketed label for display. Parcelling writes code, message and
 * tranId in that order, and CREATOR reads them back in that same order, so the two sides must
 * change together; description is not written, so it comes back null after a round trip.
 */
package com.daltabex.payway.core.util.exception

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorStatus(
    var code: String? = null,
    var message: String,
    @SerializedName("tran_id")
    val tranId: String? = "",
) : Parcelable {
    @SerializedName("description")
    var description: Map<String, Array<String>>? = null
        private set

    /**
     * Returns null when both code and tranId are null or empty; for example code "E01" with tranId
     * "T9" gives "[T9] [E01]", and code "E01" alone gives "[E01]".
     */
    fun errorCodeDisplay(): String? {
        if (this@ErrorStatus.code.isNullOrEmpty() && tranId.isNullOrEmpty()) return null
        // 1. Only tran_id is available
        if (this@ErrorStatus.code.isNullOrEmpty()) return "[$tranId]"
        // 2. Only code is available
        if (tranId.isNullOrEmpty()) return "[${this@ErrorStatus.code}]"
        // 3. Both are available
        return "[$tranId] [${this@ErrorStatus.code}]"
    }

    /**
     * Response models write their status inline; description is not parcelled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeString(tranId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ErrorStatus> {
        override fun createFromParcel(parcel: Parcel): ErrorStatus =
            ErrorStatus(parcel.readString(), parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<ErrorStatus?> = arrayOfNulls(size)
    }
}
