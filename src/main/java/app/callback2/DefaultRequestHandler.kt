package app.callback2

class DefaultRequestHandler : RequestHandler {

    // Implementation that notifies the caller immediately
    override fun handle(request: String, callback: ResponseCallback) {
        // The reply is fixed, whatever request holds.
        val response = "DefaultHandler response data"

        // Deliver the result to the requester
        callback.onResult(response)
    }
}
