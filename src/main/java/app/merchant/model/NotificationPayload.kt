/*
 * Maps a push message's snake_case JSON keys to mutable fields for Gson and makes the message
 * Parcelable, so the same object can be parsed once and then carried between components. Every
 * field but type is nullable. The Parcel constructor and writeToParcel must agree on field order.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Push message body, parsed from the "payload" data entry (or the whole data map) and passed on
 * in intents, bus events and the announcement sheet. type is NotificationType's string code.
 */
data class NotificationPayload(
    @SerializedName("type")
    var type: String,

    @SerializedName("title")
    var title: String?,

    @SerializedName("body")
    var body: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("transaction_id")
    var transactionId: String?,

    @SerializedName("token")
    var token: String?,

    @SerializedName("logo_url")
    var logoUrl: String?,

    @SerializedName("image_url")
    var imageUrl: String?,

    @SerializedName("json")
    var json: String?,

    @SerializedName("action")
    var action: Action?,

    @SerializedName("card_number")
    var cardNumber: String?,

    @SerializedName("card_type")
    var cardType: String?,

    @SerializedName("card_brand")
    var cardBrand: String?,

    @SerializedName("reference")
    var reference: String?,

    @SerializedName("currency")
    var currency: String?,

    @SerializedName("amount")
    var amount: String?,

    @SerializedName("payment_method")
    var paymentMethod: String?,

    @SerializedName("qr_id")
    var qrId: String?
) : Parcelable {
    /**
     * A missing type throws. The order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Action::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes the eighteen fields in declaration order, which is the order the Parcel constructor
     * reads them back. Adding, removing or moving a field here without the same change there
     * shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(description)
        parcel.writeString(transactionId)
        parcel.writeString(token)
        parcel.writeString(logoUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(json)
        // This is the only field that is not a string. It is written as a nested Parcelable, and a
        // null action is allowed. The constructor reads it back with Action's class loader.
        parcel.writeParcelable(action, flags)
        parcel.writeString(cardNumber)
        parcel.writeString(cardType)
        parcel.writeString(cardBrand)
        parcel.writeString(reference)
        parcel.writeString(currency)
        parcel.writeString(amount)
        parcel.writeString(paymentMethod)
        parcel.writeString(qrId)
    }

    /**
     * Zero, because the payload holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the framework
     * looks up when it recreates the payload from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NotificationPayload> {
        override fun createFromParcel(parcel: Parcel): NotificationPayload {
            return NotificationPayload(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<NotificationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
