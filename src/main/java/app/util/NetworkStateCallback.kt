/*
 * Pushes true into the monitor's subject when a network appears and false when one is lost; the
 * first push creates the subject.
 */
package app.util

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(
    private val monitor: ConnectivityMonitor
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        monitor.connectionState.value.onNext(true)
    }

    override fun onLost(network: Network) {
        monitor.connectionState.value.onNext(false)
    }
}
