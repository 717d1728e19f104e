/*
 * Holds one widget's choice of user, business, outlet, period and outlet name, plus two status
 * flags. Gson's SerializedName maps the fields to JSON keys, and the class travels between
 * components as a Parcelable. writeToParcel and the nested creator must keep the same field order,
 * with the booleans stored as the ints 1 and 0. equals, hashCode and toString all cover the seven
 * fields.
 */
package app.appwidget.netsales

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Settings of a net sales App Widget
 */
class NetSalesWidgetSettings(
    userId: String = "",
    businessId: String = "",
    outletId: String = "",
    period: Int = -1,
    outletName: String = "",
    isOutletEnabled: Boolean = true,
    businessDeactivated: Boolean = false
): Parcelable {

    /*userId*/
    @SerializedName("userId")
    var userId: String = userId
        /**
         * userId can be set only through the constructor or from inside this class.
         */
        private set
    /*businessId*/
    @SerializedName("businessId")
    var businessId: String = businessId
    /*outletId*/
    @SerializedName("outletId")
    var outletId: String = outletId
    /*period*/
    @SerializedName("period")
    var period: Int = period
    /*outletName*/
    @SerializedName("outletName")
    var outletName: String = outletName
    /*isOutletEnabled*/
    @SerializedName("isOutletEnabled")
    var outletEnabled: Boolean = isOutletEnabled
    /*businessDeactivated*/
    @SerializedName("businessDeactivated")
    var businessDeactivated: Boolean = businessDeactivated

    /**
     * Valid only when all four strings are non-empty and period is not -1. The two flags are not
     * checked, so a default instance, with empty strings and period -1, is invalid.
     */
    fun isValid(): Boolean {
        return userId.isNotEmpty() && businessId.isNotEmpty() && outletId.isNotEmpty() &&
                period != -1 && outletName.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: three strings, then the period, then the outlet
     * name, then the two flags as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(userId)
            writeString(businessId)
            writeString(outletId)
            writeInt(period)
            writeString(outletName)
            writeInt(if (outletEnabled) 1 else 0)
            writeInt(if (businessDeactivated) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetSalesWidgetSettings) return false
        if (userId != other.userId) return false
        if (businessId != other.businessId) return false
        if (outletId != other.outletId) return false
        if (period != other.period) return false
        if (outletName != other.outletName) return false
        if (outletEnabled != other.outletEnabled) return false
        if (businessDeactivated != other.businessDeactivated) return false
        return true
    }

    /**
     * Combines the same fields that equals compares, using the 31 multiplier, so equal settings
     * hash alike. Every field is mutable, so changing one after the object is used as a hash key
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + businessId.hashCode()
        result = 31 * result + outletId.hashCode()
        result = 31 * result + period
        result = 31 * result + outletName.hashCode()
        result = 31 * result + (if (outletEnabled) 1 else 0)
        result = 31 * result + (if (businessDeactivated) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NetSalesWidgetSettings(userId=$userId, businessId=$businessId, outletId=$outletId, " +
                "period=$period, outletName=$outletName, isOutletEnabled=$outletEnabled, " +
                "businessDeactivated=$businessDeactivated)"
    }

    class NetSalesWidgetSettingsCreator: Parcelable.Creator<NetSalesWidgetSettings> {

        /**
         * Reads the fields in write order. The non-null assertions hold because writeToParcel only
         * writes non-null strings. Any non-zero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): NetSalesWidgetSettings {
            return NetSalesWidgetSettings(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NetSalesWidgetSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android runtime looks for
         * a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetSalesWidgetSettings> = NetSalesWidgetSettingsCreator()
    }
}
