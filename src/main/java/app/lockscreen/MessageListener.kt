/*
 * Callback contract for receiving one text message string.
 */
package app.lockscreen

interface MessageListener {

    fun onMessage(message: String)
}
