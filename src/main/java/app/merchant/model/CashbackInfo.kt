/*
 * Carries four cashback terms as strings that Gson fills from the snake_case keys in the
 * annotations, and lets them travel between Android components inside a Parcel.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CashbackInfo(
    @SerializedName("cashback_percentage")
    val cashbackPercentage: String,
    @SerializedName("has_cashback_amount")
    val hasCashbackAmount: String,
    @SerializedName("max_cashback_amount")
    val maxCashbackAmount: String,
    @SerializedName("amount_reach_max_cashback_amount")
    val amountReachMaxCashbackAmount: String
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them, so swapping a line on
     * either side moves values into the wrong properties. A null read throws
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        cashbackPercentage = requireNotNull(parcel.readString()),
        hasCashbackAmount = requireNotNull(parcel.readString()),
        maxCashbackAmount = requireNotNull(parcel.readString()),
        amountReachMaxCashbackAmount = requireNotNull(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cashbackPercentage)
        parcel.writeString(hasCashbackAmount)
        parcel.writeString(maxCashbackAmount)
        parcel.writeString(amountReachMaxCashbackAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android looks for the factory when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<CashbackInfo> {
        override fun createFromParcel(parcel: Parcel): CashbackInfo {
            return CashbackInfo(parcel)
        }

        override fun newArray(size: Int): Array<CashbackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
