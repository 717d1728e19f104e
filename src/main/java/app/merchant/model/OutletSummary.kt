/*
 * OutletSummary is an outlet entry that Gson fills from JSON and that can cross Android components
 * as a Parcelable. Identity rests only on outletId. Status and banner can be replaced in place
 * through the update methods. writeToParcel and CREATOR must read and write the same fields in the
 * same order. isSelected is UI state: it is neither parcelled nor annotated, so it is false again
 * after unparcelling.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OutletSummary(id: String,
                    name: String,
                    status: String,
                    userOutletId: String? = null,
                    allowPickUpQr: Boolean = false,
                    banner: String? = null,
                    position: Int? = null,
                    outletLatitude: Double? = null,
                    outletLongitude: Double? = null,
                    address: String = "") : Parcelable {

    @SerializedName("outlet_id")
    val outletId: String = id

    @SerializedName("outlet_name_src")
    val outletNameSrc: String = name

    @SerializedName("enabled")
    var status: String = status

    @SerializedName("user_outlet_id")
    var userOutletId: String? = userOutletId

    @SerializedName("allow_pick_up_qr")
    var allowPickUpQr: Boolean = allowPickUpQr

    @SerializedName("banner")
    var banner: String? = banner

    @SerializedName("position")
    var position: Int? = position

    @SerializedName("outlet_latitude")
    var outletLatitude: Double? = outletLatitude

    @SerializedName("outlet_longitude")
    var outletLongitude: Double? = outletLongitude

    /**
     * Private, so it leaves the object only through Gson, the parcel and toString.
     */
    @SerializedName("outlet_address")
    private var outletAddress = address

    /** Whether this outlet is the one picked in an outlet filter; not parcelled. */
    var isSelected: Boolean = false

    /**
     * Sets the filter selection, and leaves every other property at its primary-constructor
     * default, for example a null banner and an empty address.
     */
    constructor(id: String, name: String, status: String, isSelected: Boolean) : this(id, name, status) {
        this.isSelected = isSelected
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /** Takes the outlet's new enabled status, e.g. after it was switched on or off. */
    fun updateStatus(status: String) {
        this.status = status
    }

    /** Takes the outlet's newly uploaded banner. */
    fun updateBanner(banner: String?) {
        this.banner = banner
    }

    /**
     * Only outletId is compared. Two summaries with the same id but different status or banner
     * count as equal, so sets and list lookups treat them as one outlet.
     */
    override fun equals(other: Any?) = (other as? OutletSummary)?.outletId == outletId
    override fun hashCode() = outletId.hashCode()
    override fun toString() = "OutletSummary(id=$outletId, name=$outletNameSrc, status=$status, " +
            "linkedUserId=$userOutletId, allowPickUpQr=$allowPickUpQr, banner=$banner, position=$position, " +
            "latitude=$outletLatitude, longitude=$outletLongitude, address=$outletAddress)"

    /**
     * The write order must match the reads in createFromParcel. Each nullable number is written as
     * a presence flag followed by the value: position 3 is written as 1 then 3, while a null
     * position is written as a single 0 and no value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(outletId)
        out.writeString(outletNameSrc)
        out.writeString(status)
        out.writeString(userOutletId)
        out.writeInt(if (allowPickUpQr) 1 else 0)
        out.writeString(banner)
        if (position == null) out.writeInt(0) else {
            out.writeInt(1) // isNonNull
            out.writeInt(position!!)
        }
        if (outletLatitude == null) out.writeInt(0) else {
            out.writeInt(1) // isNonNull
            out.writeDouble(outletLatitude!!)
        }
        if (outletLongitude == null) out.writeInt(0) else {
            out.writeInt(1) // isNonNull
            out.writeDouble(outletLongitude!!)
        }
        out.writeString(outletAddress)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OutletSummary> {
            // The arguments are evaluated in declaration order, which matches the write order. id,
            // name, status and address use !!, which throws if a null string was read;
            // userOutletId and banner may come back null.
            override fun createFromParcel(parcel: Parcel) = OutletSummary(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    status = parcel.readString()!!,
                    userOutletId = parcel.readString(),
                    allowPickUpQr = parcel.readInt() != 0,
                    banner = parcel.readString(),
                    position = if (parcel.readInt() == 0) null else parcel.readInt(),
                    outletLatitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    outletLongitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    address = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<OutletSummary?> = arrayOfNulls(size)
        }
    }
}
