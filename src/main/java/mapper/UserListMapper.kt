/*
 * Casts each element to User and maps it to its summary in a new mutable list, for id 2 only. Any
 * other id throws IllegalArgumentException, even for an empty list.
 */
package mapper

import app.merchant.model.User
import app.merchant.model.UserSummary

/**
 * Maps a page of users for a picker that lists them. [id] picks the mapping, as the app's other
 * numbered callbacks do (ItemCallback, ClickDispatcher); 2: the cashier filter, whose page holds
 * the API's users and whose rows are their summaries.
 */
class UserListMapper(val id: Int) {
    fun map(users: List<*>): MutableList<UserSummary> = when (id) {
        2 -> users.mapTo(mutableListOf()) { (it as User).toUserDetails() }
        else -> throw IllegalArgumentException("No user mapping $id")
    }
}
