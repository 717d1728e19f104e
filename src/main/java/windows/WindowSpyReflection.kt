/*
 * Lazy reflective lookups shared by the window hook. The class is resolved once, and both the
 * instance and the field depend on it, so a missing class makes both null without logging again.
 */
package windows

import android.annotation.SuppressLint
import android.util.Log
import java.lang.reflect.Field

/**
 * Reflective access to the framework's window manager singleton (android.view.WindowManagerGlobal)
 * and its mViews list, which holds the root view of every window of the process. Each value is
 * null when the lookup fails on this platform version.
 */
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
object WindowSpyReflection {
    private const val LOG_TAG = "WindowSpyReflection"

    /**
     * NONE mode takes no lock, so a first read from two threads at once could run the lookup
     * twice.
     */
    private val windowManagerClass: Class<*>? by lazy(LazyThreadSafetyMode.NONE) {
        try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (t: Throwable) {
            // Every failure is logged and turned into null, so callers only ever see the value or
            // null.
            Log.w(LOG_TAG, t)
            null
        }
    }

    val lazyWindowManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        windowManagerClass?.let { type ->
            try {
                // getInstance is static, so it is invoked with a null receiver.
                type.getMethod("getInstance").invoke(null)
            } catch (t: Throwable) {
                Log.w(LOG_TAG, t)
                null
            }
        }
    }

    val lazyViewsField: Lazy<Field?> = lazy(LazyThreadSafetyMode.NONE) {
        windowManagerClass?.let { type ->
            try {
                // isAccessible lets get and set bypass the field's private access.
                type.getDeclaredField("mViews").apply { isAccessible = true }
            } catch (t: Throwable) {
                Log.w(LOG_TAG, t)
                null
            }
        }
    }
}
