/*
 * Gson-mapped extra fields for a QR request: the requested items, which must be set, and an
 * optional pickup branch and delivery location. equals and hashCode cover all three fields, and a
 * null optional field adds 0 to the hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class RequestAbaQrAdditionalParams {

    /**
     * The field is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException. equals, hashCode and toString all read it.
     */
    @SerializedName("requested_items")
    lateinit var requestedItems : String

    @SerializedName("pickup_branch")
    var pickupBranch : String? = null

    @SerializedName("delivery_location")
    var deliveryLocation : String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestAbaQrAdditionalParams) return false

        if (requestedItems != other.requestedItems) return false
        if (pickupBranch != other.pickupBranch) return false
        if (deliveryLocation != other.deliveryLocation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestedItems.hashCode()
        result = 31 * result + (pickupBranch?.hashCode() ?: 0)
        result = 31 * result + (deliveryLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RequestAbaQrAdditionalParams(requestedItem=$requestedItems, pickupBranch=$pickupBranch, deliveryLocation=$deliveryLocation)"
    }
}
