/*
 * Holds an outlet's id, name, location, address, optional Telegram group id and cashier list as
 * Gson fills them from JSON. Every field is private and has no accessor here, so only equals,
 * hashCode and toString expose the values.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class OutletSummary2 {
    @SerializedName("outlet_id")
    private lateinit var outletId: String

    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("location")
    private lateinit var location: String

    @SerializedName("address")
    private lateinit var address: String

    @SerializedName("telegram_group_id")
    private var telegramGroupId: String? = null

    /**
     * Elements are typed as Any, so equality over this list depends on whatever objects Gson
     * builds for each cashier entry.
     */
    @SerializedName("cashier")
    private var cashiers: List<Any>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletSummary2) return false

        if (outletId != other.outletId) return false
        if (name != other.name) return false
        if (location != other.location) return false
        if (address != other.address) return false
        if (telegramGroupId != other.telegramGroupId) return false
        if (cashiers != other.cashiers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = outletId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (telegramGroupId?.hashCode() ?: 0)
        result = 31 * result + (cashiers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text form names the class OutletSummaryPayload and labels location as city.
        return "OutletSummaryPayload(outletId=$outletId, name=$name, city=$location, address=$address, telegramGroupId=$telegramGroupId, cashiers=$cashiers)"
    }
}
