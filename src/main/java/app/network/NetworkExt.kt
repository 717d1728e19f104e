@file:JvmName("NetworkExt")

package app.network

import android.content.Context

/**
 * app.util.isNetworkAvailable for this context.
 */
fun Context.isNetworkAvailable(): Boolean = app.util.isNetworkAvailable(this)
