/*
 * Carries report counts of cashiers, outlets and payment methods from JSON. A role flag and a
 * payment method list are marked @Transient, so Gson skips them. All five values survive
 * parceling.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportNecessaryInfo(
    @SerializedName("total_cashier")
    val totalCashier: Int,
    @SerializedName("total_outlet")
    val totalOutlet: Int,
    @SerializedName("total_payment_method")
    val totalPaymentMethod: Int,

    @Transient
    var isMerchantRole: Boolean,
    @Transient
    var paymentMethods: List<PaymentMethod>
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: three counts, the role flag as 0 or 1, then
     * the list size. List(n) calls createFromParcel n times in turn, so a size of 2 reads two
     * PaymentMethod records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        // Count followed by each payment method, without per-item null markers
        List(parcel.readInt()) { PaymentMethod.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCashier)
        parcel.writeInt(totalOutlet)
        parcel.writeInt(totalPaymentMethod)
        parcel.writeInt(if (isMerchantRole) 1 else 0)
        // The size prefix tells the reader how many PaymentMethod records follow.
        parcel.writeInt(paymentMethods.size)
        for (paymentMethod in paymentMethods) {
            paymentMethod.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportNecessaryInfo> {
        override fun createFromParcel(parcel: Parcel): ReportNecessaryInfo {
            return ReportNecessaryInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReportNecessaryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
