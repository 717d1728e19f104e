/*
 * Contract for handling a request string and reporting the outcome through a ResponseCallback.
 */
package app.callback2

interface RequestHandler {
    fun handle(request: String, callback: ResponseCallback)
}
