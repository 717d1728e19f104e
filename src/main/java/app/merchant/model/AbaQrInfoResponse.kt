/*
 * Carries an optional QR request info block and a status, read from JSON through the
 * SerializedName keys and made Parcelable for passing between Android components. The outer parcel
 * writes a 1 or 0 presence flag, then the Info fields if present, then the status, and the Parcel
 * constructor reads them back in that same order. Info writes its seven fields in a fixed order
 * that its CREATOR reads back one for one, so any field added, removed or reordered must change on
 * both sides together.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class AbaQrInfoResponse(
    @SerializedName("request_qr")
    val info: Info?,
    @SerializedName("status")
    val status: ErrorStatus
) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        info = when (parcel.readInt()) {
            // A 0 flag means writeToParcel found a null info; any other value means the Info
            // fields come next in the parcel.
            0 -> null
            else -> Info.CREATOR.createFromParcel(parcel)
        }, status = ErrorStatus.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            info?.let {
                writeInt(1)
                it.writeToParcel(
                    this,
                    flags
                )
            } ?: run {
                writeInt(0)
            }
            // Status is written after the info block whether or not info was present, which
            // matches the constructor reading it last.
            status.writeToParcel(
                this,
                flags
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbaQrInfoResponse> {
        override fun createFromParcel(parcel: Parcel): AbaQrInfoResponse {
            return AbaQrInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<AbaQrInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Info(
        @SerializedName("request_date")
        val date: String,
        @SerializedName("outlet_name")
        val outletName: String,
        @SerializedName("items")
        val requestedItem: String,
        @SerializedName("pickup_branch")
        val pickupBranch: String?,
        @SerializedName("delivery_location")
        val deliveryLocation: String?,
        @SerializedName("note")
        val note: String,
        @SerializedName("type")
        val receivingQrOption: Int
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(date)
                writeString(outletName)
                writeString(requestedItem)
                writeString(pickupBranch)
                writeString(deliveryLocation)
                writeString(note)
                writeInt(receivingQrOption)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                // Reads the fields in the order written; each readString()!! throws if that slot
                // holds null, while pickupBranch and deliveryLocation may come back null.
                return Info(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }
}
