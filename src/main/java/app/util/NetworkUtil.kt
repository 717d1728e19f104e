/*
 * Checks for an active network: from API 23 it must use Wi-Fi, cellular or Ethernet, and before
 * that the deprecated NetworkInfo connected flag decides.
 */
@file:JvmName("NetworkUtil")

package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
        connMgr.getNetworkCapabilities(connMgr.activeNetwork)?.apply {
            return hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            )
        }
    } else {
        connMgr.activeNetworkInfo?.apply {
            return isConnected
        }
    }

    // No active network, or none of those transports, gives false.
    return false
}
