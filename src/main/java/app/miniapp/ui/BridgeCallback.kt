/*
 * Satisfies ResponseCallback for bridge calls whose reply is discarded. onResult does nothing.
 */
package app.miniapp.ui

import app.callback2.ResponseCallback

/**
 * For calls into the mini app's page that need no answer (closing, reporting a payment status):
 * the page's reply is not used.
 */
class BridgeCallback : ResponseCallback {
    override fun onResult(data: String) = Unit
}
