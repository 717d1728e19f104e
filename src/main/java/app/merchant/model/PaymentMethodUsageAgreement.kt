/*
 * Lets the terms-of-use summary for a payment method travel between Android components.
 * writeToParcel puts the five strings in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodUsageAgreement(
    @SerializedName("update_date")
    val updatedDate: String,

    @SerializedName("fee_charge")
    val chargeFee: String,

    @SerializedName("settlement_period")
    val settlementPeriod: String,

    @SerializedName("approval_process")
    val approvalProcess: String,

    @SerializedName("tc_url")
    val usageAgreementUrl: String
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the reads in createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(updatedDate)
            writeString(chargeFee)
            writeString(settlementPeriod)
            writeString(approvalProcess)
            writeString(usageAgreementUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodUsageAgreement> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodUsageAgreement {
            with(parcel) {
                // Reads follow constructor order. Each read is asserted non-null and throws if a
                // null string comes back.
                return PaymentMethodUsageAgreement(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        /**
         * Returns empty slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentMethodUsageAgreement?> {
            return arrayOfNulls(size)
        }
    }
}
