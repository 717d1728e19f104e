/*
 * Finishes the hosting activity on a bridge request, ignoring the payload and never calling the
 * callback.
 */
package app.miniapp.ui

import app.callback2.RequestHandler
import app.callback2.ResponseCallback

class CloseActivityHandler(private val fragment: MiniAppDetailFragment) : RequestHandler {
    override fun handle(raw: String, callback: ResponseCallback) {
        fragment.requireActivity().finish()
    }
}
