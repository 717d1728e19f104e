package app.merchant.model

/**
 * Equality and hash depend on the mutable briteLor. Changing it while the instance sits in a
 * hashed collection breaks lookup.
 */
class BriteLorDateFilters(
    val timeInMillis: Long
) {
    var briteLor: BriteLorResponse? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriteLorDateFilters) return false
        if (timeInMillis != other.timeInMillis) return false
        if (briteLor != other.briteLor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = timeInMillis.hashCode()
        result = 31 * result + (briteLor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BriteLorDateFilters(" +
                "timeInMillis=$timeInMillis, " +
                "briteLor=$briteLor" +
                ")"
    }
}
