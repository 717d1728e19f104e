/*
 * Wraps PendingIntent.getActivities and passes the flags through immutable first, so callers need
 * not add the flag themselves.
 */
package app.pendingintent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * PendingIntents for app widgets and notifications. From API 23 FLAG_IMMUTABLE is added to the
 * given flags, which Android 12 and later require.
 */
object PendingIntentFactory {

    fun getActivities(context: Context, requestCode: Int, intents: Array<Intent>, flags: Int): PendingIntent =
        PendingIntent.getActivities(context, requestCode, intents, immutable(flags))

    /**
     * For example, FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE on API 23 and
     * later, and passes through unchanged below 23.
     */
    private fun immutable(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= 23) flags or PendingIntent.FLAG_IMMUTABLE else flags
}
