/*
 * Schedules a check on the main thread five seconds after an object is destroyed, and logs the
 * object if it is still alive then.
 */
package app.lifecycle

import android.os.Handler
import android.os.Looper
import logging.ErrorReporter
import java.lang.ref.WeakReference

/**
 * Watches objects that have just been destroyed (fragments, dialogs): if one is still reachable a
 * few seconds later, after a garbage collection, it is reported as retained.
 */
object DestroyWatcher {
    private const val RETAIN_CHECK_DELAY_MS = 5_000L

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun onDestroyed(owner: Any, description: String) {
        // Only a weak reference and the class name reach the delayed task, so the watcher itself
        // never keeps owner alive.
        val ref = WeakReference(owner)
        val name = owner.javaClass.name
        handler.postDelayed({
            if (ref.get() != null) {
                // A collection is requested only while the object is still there, and the log
                // follows only if it survives that collection too.
                Runtime.getRuntime().gc()
                if (ref.get() != null) {
                    ErrorReporter.d("$name retained after destroy $description".trim())
                }
            }
        }, RETAIN_CHECK_DELAY_MS)
    }
}
