/*
 * Receives a handler's result as a single string through onResult.
 */
package app.callback2

interface ResponseCallback {
    fun onResult(data: String)
}
