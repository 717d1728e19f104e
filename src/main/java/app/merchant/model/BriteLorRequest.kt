/*
 * Holds a request body that Gson turns into JSON with a business profile id, a month, a year, an
 * optional request time and a hash. The hash is not a constructor parameter and is filled in
 * afterwards through setHash. equals, hashCode and toString all cover the same five values, hash
 * included, so changing the hash after the object is stored in a hash-based collection changes its
 * hashCode.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

@Suppress("KDocMissingDocumentation")
class BriteLorRequest(
    @SerializedName("business_profile_id")
    val businessProfileId: String,
    @SerializedName("month")
    val month: String,
    @SerializedName("year")
    val year: String,
    @SerializedName("request_time")
    val timestamp: String?
) {
    /**
     * Stays null until setHash is called; with Gson's default settings a null field is left out of
     * the JSON rather than written as null.
     */
    @SerializedName("hash")
    private var hash: String? = null

    fun setHash(hash: String?){
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriteLorRequest) return false

        if (businessProfileId != other.businessProfileId) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = businessProfileId.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BriteLorRequest(" +
                "businessProfileId=$businessProfileId, " +
                "month=$month, " +
                "year=$year, " +
                "timestamp=$timestamp, " +
                "hash=$hash)"
    }
}
