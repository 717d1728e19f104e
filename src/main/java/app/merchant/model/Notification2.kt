/*
 * Gson model of one notification whose annotated constructor fields take the JSON names shown.
 * Mutable body properties add a read flag, default false, and five typed payload slots, default
 * null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class Notification2(
    @SerializedName("id")
    var id: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("short_description")
    var shortDescription: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("image")
    var image: String?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("publish_date")
    var publishDate: Long,

    @SerializedName("json_property")
    var additionalParams: Map<String, String>?,

    @SerializedName("action")
    var action: Action?
) {
    /**
     * Because this and the payloads below sit outside the constructor, the data-class equals,
     * hashCode and copy ignore them.
     */
    var read: Boolean = false

    var promo: TransactionAdditionalParams? = null

    var reward: RequestAbaQrAdditionalParams? = null

    var offer: PaymentMethodAdditionalParams? = null

    var tip: CashbackAdditionalParams? = null

    var banner: JsonPropertyPayload? = null

    /**
     * Prints only constructor fields under the label Notification, so the read flag and payloads
     * never appear here.
     */
    override fun toString(): String {
        return "Notification(id=$id, type=$type, title=$title, shortDescription=$shortDescription, " +
            "description=$description, image=$image, status=$status, publishDate=$publishDate, " +
            "additionalParams=$additionalParams, action=$action)"
    }
}
