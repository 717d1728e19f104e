/*
 * Describes a merchant outlet and its QR payment setup, read by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, including the nested PaymentCategories and the optional QrData, or every later
 * field is read from the wrong place. toPaymentOutlet cuts an outlet down to the smaller
 * OutletSummary.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Outlet(
    @SerializedName("outlet_id") val outletId: String,
    @SerializedName("outlet_name") var outletName: String,
    @SerializedName("qrAmount") var qrAmount: Double,
    @SerializedName("qrString") var qrString: String,
    @SerializedName("qr_type") var qrType: String,
    @SerializedName("supported_payment_methods") var supportedPaymentMethods: PaymentCategories,
    @SerializedName("qrTimeOut") var qrTimeOut: String?,
    @SerializedName("qrId") var qrId: String?,
    @SerializedName("enabled") var enabled: String,
    @SerializedName("banner") var banner: String?,
    @SerializedName("qr_data") val qrData: QrData?,
    @SerializedName("outlet_city") val outletCity: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /** outletId and outletName under the names the outlet picker (app.elnedor) reads. */
    val id: String get() = outletId
    val name: String get() = outletName

    /**
     * Passes only id, name, enabled and banner; the QR fields, payment methods and city are not
     * carried over.
     */
    fun toPaymentOutlet(): OutletSummary {
        return OutletSummary(outletId, outletName, enabled, banner = banner)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outletId)
        parcel.writeString(outletName)
        parcel.writeDouble(qrAmount)
        parcel.writeString(qrString)
        parcel.writeString(qrType)
        // The nested object writes its fields inline, so they must be read back through
        // PaymentCategories.CREATOR at this same position.
        supportedPaymentMethods.writeToParcel(parcel, flags)
        parcel.writeString(qrTimeOut)
        parcel.writeString(qrId)
        parcel.writeString(enabled)
        parcel.writeString(banner)
        // An int flag marks whether QrData follows: 0 means null, and 1 means its fields come
        // next. createFromParcel checks this flag before reading them.
        if (qrData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            qrData.writeToParcel(parcel, flags)
        }
        parcel.writeString(outletCity)
    }

    companion object CREATOR : Parcelable.Creator<Outlet> {
        override fun createFromParcel(parcel: Parcel): Outlet {
            // Non-null properties use !!, so a parcel holding null for outletId, outletName,
            // qrString, qrType or enabled throws here.
            return Outlet(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                PaymentCategories.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else QrData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Outlet?> {
            return arrayOfNulls(size)
        }
    }
}
