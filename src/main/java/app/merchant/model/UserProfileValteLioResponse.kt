package app.merchant.model

import ki.b_2

/**
 * Both fields are declared non-null, so callers read them unchecked.
 */
data class UserProfileValteLioResponse(
    @b_2("user_profile") var userProfile: UserProfilePayload,
    @b_2("status") var status: Status2,
)
