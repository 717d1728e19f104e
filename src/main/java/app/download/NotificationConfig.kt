/*
 * Holds the context, report params and notification id for one download, and builds the
 * notification parts that DownloadNotifier posts. Each builder targets the downloads channel,
 * auto-cancels on tap and is titled with the report's file name. Each pending intent starts the
 * report service with the notification id as its request code.
 */
package app.download

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.intent.TransactionReportIntent
import app.merchant.model.ReportParams
import com.daltabex.payway.R
import app.ui.helpers.NotificationChannelType
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class NotificationConfig(
    val context: Context,
    val reportParams: ReportParams,
    id: Int?,
) {

    /**
     * With no id given, the current time in milliseconds is truncated to Int, keeping the low 32
     * bits, so the result can be negative. Configs created in the same millisecond get equal ids.
     */
    val notificationId = id ?: (System.currentTimeMillis().toInt())

    fun createBuilder(): NotificationCompat.Builder {
        val channel = NotificationChannelType.DOWNLOADS_CHANNEL

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Notification channels exist only from Android O; the channel is created on every
            // builder call.
            NotificationChannelType.createChannel(context, channel)

        return NotificationCompat.Builder(context, channel.channelId)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(reportParams.fileName)
    }

    fun createPendingIntent(intent: TransactionReportIntent): PendingIntent {
        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
        // Uses a foreground-service intent from O, matching how stopService starts the same
        // service.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, notificationId, intent, flag)
        } else {
            PendingIntent.getService(context, notificationId, intent, flag)
        }
    }
}
