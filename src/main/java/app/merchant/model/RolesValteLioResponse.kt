package app.merchant.model

import ki.b_2

/**
 * roles is declared as a non-null list of strings.
 */
data class RolesValteLioResponse(
    @b_2("roles") var roles: List<String>,
    @b_2("status") var status: Status2,
)
