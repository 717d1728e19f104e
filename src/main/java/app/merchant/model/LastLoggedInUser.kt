/*
 * Stores the name, username, optional phone and photo of the last signed-in user with Gson key
 * names, plus a mutable password hint. equals, hashCode and toString cover all five fields, hint
 * included, so two records that differ only in hint are unequal.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class LastLoggedInUser(
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("photo")
    val photo: String?
) {
    /**
     * Starts as an empty string, not null, when built through the constructor; setting it
     * afterwards changes equality and the hash.
     */
    @SerializedName("passwordHint")
    var passwordHint: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is LastLoggedInUser)
            return false

        if (fullName != other.fullName)
            return false

        if (username != other.username)
            return false

        if (passwordHint != other.passwordHint)
            return false

        if (phone != other.phone)
            return false

        if (photo != other.photo)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = fullName.hashCode()

        result = 31 * result + username.hashCode()

        result = 31 * result + (passwordHint?.hashCode() ?: 0)

        result = 31 * result + (phone?.hashCode() ?: 0)

        result = 31 * result + (photo?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "LastLoggedInUser(fullName=$fullName, username=$username, passwordHint=$passwordHint, " +
                "phone=$phone, photo=$photo)"
    }

}
