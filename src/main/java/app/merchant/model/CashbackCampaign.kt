/*
 * Holds one cashback campaign as Gson reads it from JSON and carries it between Android components
 * as a Parcelable. A parcel stores no field names, so writeToParcel and CREATOR.createFromParcel
 * must walk the same fields in the same order with the same types. The two banner lists use a
 * flag-and-count layout, and each of their items is written and read by ImageAttachment itself.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CashbackCampaign(

    @SerializedName("cp_uid_org")
    val cpUidOrg: String,

    @SerializedName("cp_uid")
    val cpUid: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("campaign_type")
    val campaignType: Int,

    @SerializedName("payment_type")
    val paymentType: Int,

    @SerializedName("start_date")
    val startDate: Long,

    @SerializedName("end_date")
    val endDate: Long,

    @SerializedName("period")
    val period: String,

    @SerializedName("cashback_percentage")
    val cashbackPercentage: String,

    @SerializedName("has_cashback_amount")
    val hasCashbackAmount: String,

    @SerializedName("max_cashback_amount")
    val maxCashbackAmount: String,

    @SerializedName("status_src")
    val statusSrc: String,

    @SerializedName("created_by")
    val createdBy: String,

    @SerializedName("crdate")
    val crDate: Long,

    @SerializedName("tstamp")
    val timestamp: Long,

    @SerializedName("big_banner")
    val bigBanner: ArrayList<ImageAttachment?>?,

    @SerializedName("small_banner")
    val smallBanner: ArrayList<ImageAttachment?>?,

    @SerializedName("last_updated_banner")
    val lastUpdatedBanner: Long,

    @SerializedName("last_updated_percentage")
    val lastUpdatedPercentage: Long,

    @SerializedName("session_expired_in")
    val sessionExpiredIn: String?,

    @SerializedName("cashback_success_message")
    val cashbackSuccessMessage: String?,

    @SerializedName("status_in_review_message")
    val statusInReviewMessage: String?,

    @SerializedName("cashback_status")
    val cashbackStatus: String?,

    @SerializedName("reject_reason")
    val rejectReason: String?,

    @SerializedName("reason")
    val reason: String?

) : Parcelable {

    // Zero, because the object holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in constructor order. Any field that is added, removed or moved here must
    // change createFromParcel the same way, or every later value is read from the wrong position.
    // The non-null strings are read back with !!, so the reader fails on a null in any of them.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cpUidOrg)
        dest.writeString(cpUid)
        dest.writeString(name)
        dest.writeInt(campaignType)
        dest.writeInt(paymentType)
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeString(period)
        dest.writeString(cashbackPercentage)
        dest.writeString(hasCashbackAmount)
        dest.writeString(maxCashbackAmount)
        dest.writeString(statusSrc)
        dest.writeString(createdBy)
        dest.writeLong(crDate)
        dest.writeLong(timestamp)
        // A null list writes only the flag 0. Otherwise the code writes flag 1, then the size,
        // then for each item either 0 for null or 1 followed by that item's own fields. For
        // example, [a, null] gives 1, 2, 1, a's fields, 0.
        if(bigBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bigBanner.size)
            for (img in bigBanner) {
                if(img == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    img.writeToParcel(dest, flags)
                }
            }
        }
        // Same layout as bigBanner and written right after it, so the reader must decode the small
        // list second.
        if(smallBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(smallBanner.size)
            for (img in smallBanner) {
                if(img == null) dest.writeInt(0) else {
                dest.writeInt(1)
                img.writeToParcel(dest, flags)
            } }
        }
        // The six nullable strings come last. writeString accepts null and readString returns it
        // as null, so they need no presence flags.
        dest.writeLong(lastUpdatedBanner)
        dest.writeLong(lastUpdatedPercentage)
        dest.writeString(sessionExpiredIn)
        dest.writeString(cashbackSuccessMessage)
        dest.writeString(statusInReviewMessage)
        dest.writeString(cashbackStatus)
        dest.writeString(rejectReason)
        dest.writeString(reason)
    }

    // True only when the raw text is exactly "1". Any other value, such as "0" or "true", gives
    // false.
    val isCashbackAmountEnabled: Boolean
        get() = hasCashbackAmount == "1"

    // Parcelable needs a static field named CREATOR, and naming the companion CREATOR provides it.
    companion object CREATOR : Parcelable.Creator<CashbackCampaign> {
        override fun createFromParcel(parcel: Parcel): CashbackCampaign {
            return CashbackCampaign(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                // presence flag, then size, then a presence flag per item
                if (parcel.readInt() == 0) null else {
                    // Uses the size read from the parcel as the capacity and adds exactly that
                    // many entries. It decodes an item only when that item's flag is non-zero, so
                    // null entries keep their positions.
                    val size = parcel.readInt()
                    ArrayList<ImageAttachment?>(size).apply {
                        for (i in 0 until size) {
                            val attach: ImageAttachment? = if(parcel.readInt() == 0) null else ImageAttachment.CREATOR.createFromParcel(parcel)
                            add(attach)
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // Decodes the small banner list, which mirrors the big banner decoding above.
                    val size = parcel.readInt()
                    ArrayList<ImageAttachment?>(size).apply {
                        for (i in 0 until size) {
                            val attach : ImageAttachment? = if(parcel.readInt() == 0) null else ImageAttachment.CREATOR.createFromParcel(parcel)
                            add(attach)
                        }
                    }
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Android calls this for arrays of campaigns; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CashbackCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
