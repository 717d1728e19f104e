/*
 * Lists three notification channels, each with a fixed id and a user-visible name. createChannel
 * registers the channel for a given entry at default importance.
 */
package app.ui.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.ui2.getNotificationHelper

enum class NotificationChannelType(val channelId: String, val channelName: String) {
    FIREBASE_CHANNEL("fcm_default_channel", "Miscellaneous"),
    DOWNLOADS_CHANNEL("download_channel", "Downloads"),
    SAVE_FILES_CHANNEL("save_files_channel", "Save files");

    companion object {
        private const val NOT_DEFINED = -100

        fun createChannel(context: Context, channelType: NotificationChannelType) {
            // Notification channels exist only from Android O (API 26); on older versions this
            // call does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getNotificationHelper()

                // The enum's channelId becomes the channel id and channelName becomes the name
                // shown in system settings.
                val notificationChannel = NotificationChannel(
                    channelType.channelId,
                    channelType.channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

    }
}
