/*
 * Gson-mapped value pairing a distance with a coordinates string, with equality, hashing and text
 * form written out by hand.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Distance to a branch.
 *
 * @property distance: distance to the branch
 * @property coordinates: coordinates of the branch
 */
data class BranchDistance(
    @SerializedName(value = "distance")
    val distance: Double,

    @SerializedName(value = "coordinates")
    val coordinates: String
) {
    /**
     * Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0.
     * Double.hashCode keeps that same split, so equal objects still hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BranchDistance) return false

        if (coordinates != other.coordinates) return false
        return distance.compareTo(other.distance) == 0
    }

    /**
     * Combines coordinates and then distance with the usual 31 multiplier, covering exactly the
     * two fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = coordinates.hashCode()
        result = 31 * result + distance.hashCode()
        return result
    }

    override fun toString(): String {
        return "BranchDistance(coordinates=$coordinates, distance=$distance)"
    }
}
