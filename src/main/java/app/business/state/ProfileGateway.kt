/*
 * Declares a gateway that submits four profile values, the last optional, and reads an optional
 * User.
 */
package app.business.state

import app.merchant.model.User

interface ProfileGateway{
    fun submit(first: String, second: String, third: String, fourth: String?)
    fun getConfig(): User?
}
