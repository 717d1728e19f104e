/*
 * Gson model holding the optional invite-friend configuration, read from the invite_friend_message
 * key.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class AppAdditionalInfo(
    @SerializedName("invite_friend_message")
    var inviteFriendMessage:InviteFriendConfig? = null
){
    override fun toString(): String {
        return "AppAdditionalInfo(inviteFriendConfig=$inviteFriendMessage)"
    }
}
