package app.util

import android.annotation.SuppressLint
import android.content.Context
import app.reactive.ConnectionStateFlow

@SuppressLint("MissingPermission")
class ConnectivityMonitor(
    private val context: Context
) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ConnectivityMonitor? = null
    }

    /**
     * The flow is built on first access to value and then reused.
     */
    val connectionState = lazy { ConnectionStateFlow<Boolean>() }

    var connected: Boolean = false
        private set
}
