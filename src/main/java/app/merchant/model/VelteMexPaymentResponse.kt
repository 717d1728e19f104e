/*
 * Holds a payment result read from JSON and lets it pass between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * with the ErrorStatus handled by its own Parcelable methods in the middle. toSummary keeps only
 * the id, amount and currency.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class VelteMexPaymentResponse(
        @SerializedName("transaction_id") val transactionId: String,
        @SerializedName("total_amount") val totalAmount: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("status") val status: ErrorStatus,
        @SerializedName("token") val token: String?,
        @SerializedName("expired_in") val expiredIn: String
) : Parcelable {
    /**
     * Each "as String" cast throws if that field was written as null; token is read without a
     * cast, so it may come back null.
     */
    constructor(
            parcel: Parcel
    ) : this(
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            ErrorStatus.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString() as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(totalAmount)
        parcel.writeString(currency)
        // Fourth in the order so it lines up with the constructor's ErrorStatus.CREATOR read;
        // moving it shifts every later field.
        status.writeToParcel(parcel, flags)
        parcel.writeString(token)
        parcel.writeString(expiredIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toSummary(): VelteMexPaymentSummary {
        return VelteMexPaymentSummary(transactionId, totalAmount, currency)
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<VelteMexPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): VelteMexPaymentResponse {
            return VelteMexPaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<VelteMexPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
