/*
 * Reads the server's answer after a cashier is linked to an outlet: a status and one user-outlet
 * record. The nested UserOutlet holds the link id along with the outlet and user fields. It turns
 * itself into the two summary shapes the app uses, one for the outlet and one for the user, and
 * both carry the link id. In both classes equality is field by field over every property.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class LinkedCashierOutletResponse(
    @SerializedName("user_outlet")
    val userOutlet: UserOutlet,
    @SerializedName("status")
    val status: ErrorStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkedCashierOutletResponse) return false

        if (userOutlet != other.userOutlet) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        var result = userOutlet.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkedCashierOutletResponse(outlet=$userOutlet, status=$status)"
    }

    /**
     * Every property is a non-null String, so equals and hashCode use them directly, without the
     * null-to-0 steps seen in the other models.
     */
    class UserOutlet(
        @SerializedName("user_outlet_id")
        val userOutletId: String,
        @SerializedName("outlet_id")
        val outletId: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("outlet_name")
        val outletName: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("photo")
        val photo: String,
        @SerializedName("telephone")
        val telephone: String,
    ) {
        /**
         * The arguments go by position, so they must stay in the order of OutletSummary's
         * constructor: outletId, outletName, an empty string, userOutletId, then false; no user
         * fields go into the result.
         */
        fun toOutletInfo(): OutletSummary =
            OutletSummary(
                outletId,
                outletName,
                "",
                userOutletId,
                false,
            )

        /**
         * Uses named arguments that map userId to id and telephone to phone; userOutletId is
         * carried over, so the profile keeps the link id.
         */
        fun toUserProfile(): UserSummary = UserSummary(
            id = userId,
            firstName = firstName,
            lastName = lastName,
            photo = photo,
            phone = telephone,
            userOutletId = userOutletId
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserOutlet) return false

            if (userOutletId != other.userOutletId) return false
            if (outletId != other.outletId) return false
            if (userId != other.userId) return false
            if (outletName != other.outletName) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (photo != other.photo) return false
            return telephone == other.telephone
        }

        override fun hashCode(): Int {
            var result = userOutletId.hashCode()
            result = 31 * result + outletId.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + outletName.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + photo.hashCode()
            result = 31 * result + telephone.hashCode()
            return result
        }

        /**
         * The log text renames userOutletId to linkedId, photo to userPhoto and telephone to
         * userPhone.
         */
        override fun toString(): String {
            return "UserOutlet(linkedId=$userOutletId, outletId=$outletId, userId=$userId, outletName=$outletName, " +
                "firstName=$firstName, lastName=$lastName, userPhoto=$photo, userPhone=$telephone)"
        }
    }
}
