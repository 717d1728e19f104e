/*
 * Holds the title, subtitle and condition lines of a cashback introduction as Gson fills them,
 * with value equality over all three fields.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class CashbackIntroduction {
    @SerializedName("title")
    lateinit var title: String

    @SerializedName("subtitle")
    lateinit var subtitle: String

   @SerializedName("conditions")
    lateinit var conditions: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackIntroduction) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (conditions != other.conditions) return false

        return true
    }

    /**
     * Combines the three field hashes with the multiplier 31, in the same order equals compares
     * them. Reading a field before Gson sets it throws UninitializedPropertyAccessException.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + conditions.hashCode()
        return result
    }

    override fun toString(): String {
        return "CashbackIntroduction(title=$title, subtitle=$subtitle, conditions=$conditions)"
    }
}
