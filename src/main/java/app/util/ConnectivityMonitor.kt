/*
 * Holds a lazily created subject of connection changes, fed by NetworkStateCallback, and a
 * connected flag that only this class can write.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.subjects.PublishSubject

@SuppressLint("MissingPermission")
class ConnectivityMonitor(
    private val context: Context
) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ConnectivityMonitor? = null
    }

    val connectionState = lazy { PublishSubject.create<Boolean>() }

    var connected: Boolean = false
        private set
}
