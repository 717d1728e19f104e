/*
 * Builds and posts system notifications. showNotification turns a push payload into a notification
 * on the Firebase channel, with an optional tap action. showFileSavedNotification posts a
 * notification on the save-files channel that opens the saved file when tapped. Both notifications
 * dismiss on tap and switch to a big-picture style when a bitmap is given. showNotification runs
 * the caller's callback, wrapped in SubscribeAction, only after it has posted.
 */
package com.daltabex.payway.util.firebase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.events2.EventHub
import app.cashback2.SubscribeAction
import app.ui.helpers.NotificationChannelType
import com.daltabex.payway.R
import app.ui2.getNotificationHelper
import app.intent.RootIntent
import app.merchant.model.NotificationPayload
import app.intent2.createFileViewIntent
import qr.QrImage
import java.security.SecureRandom

object NotificationHelper {
    /**
     * Posts one notification on the Firebase channel, then invokes SubscribeAction with
     * actionCallback. A null intent leaves the notification without a tap action.
     */
    fun showNotification(
            context: Context,
            payload: NotificationPayload,
            intent: Intent?,
            eventBus: EventHub,
            @DrawableRes notificationIconResource: Int = R.drawable.ic_notification,
            bigIcon: Bitmap? = null,
            actionCallback: () -> Unit
    ) {
        // The request code is the current time truncated to Int, so each call usually gets its own
        // PendingIntent rather than matching an earlier one. FLAG_ONE_SHOT lets it fire once.
        val pendingIntent = if (intent != null) {
            PendingIntent.getActivities(
                    context,
                    System.currentTimeMillis().toInt(),
                    arrayOf<Intent>(RootIntent(context, arrayListOf(intent))),
                    PendingIntent.FLAG_ONE_SHOT or
                            if (Build.VERSION.SDK_INT >= 23) {
                                PendingIntent.FLAG_IMMUTABLE
                            } else 0
            )
        } else {
            null
        }

        val channelType = NotificationChannelType.FIREBASE_CHANNEL
        val channelId = channelType.channelId

        val title = payload.title
        // Strips the first <b>...</b> pair, keeping its inner text
        val body = payload.body?.run {
            // For "Paid <b>$5</b> now" the inner text is "$5", so each "<b>$5</b>" becomes "$5",
            // giving "Paid $5 now". A body with no "</b>" stays unchanged, and a null body becomes
            // empty.
            replace("<b>${substringBefore("</b>")
                    .substringAfter("<b>")}</b>", substringBefore("</b>").substringAfter("<b>"))
        }.orEmpty()
        // It is created before posting but invoked only after notify returns.
        val onShown = SubscribeAction(eventBus, payload, actionCallback)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notificationIconResource)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .apply {
                    bigIcon?.let {
                        setLargeIcon(it)
                    }
                    // With a bitmap, the large icon shows while collapsed, and bigLargeIcon(null)
                    // hides it in the expanded picture. Without one, BigTextStyle lets the full
                    // body show when expanded.
                    if (bigIcon != null) {
                        setStyle(NotificationCompat
                                .BigPictureStyle()
                                .bigPicture(bigIcon)
                                .bigLargeIcon(null as Bitmap?)
                        )
                    } else {
                        setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    }

                    pendingIntent?.let {
                        setContentIntent(pendingIntent)
                    }
                }
        // A random id means a new notification rarely shares an id with an earlier one, so it
        // normally doesn't replace it.
        val notificationId = SecureRandom().nextInt()
        context.getNotificationHelper().notify(notificationId, notificationBuilder.build())
        onShown.invoke()

    }

    fun showFileSavedNotification(
            context: Context,
            fileUri: Uri,
            mimeType: QrImage,
            title: String?,
            text: String?,
            bigIcon: Bitmap?
    ) {
        val channelType = NotificationChannelType.SAVE_FILES_CHANNEL
        // Channels exist only from Android O, so the channel is created before posting on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelType.createChannel(context, channelType)
        }
        val notification = NotificationCompat.Builder(context, channelType.channelId)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(title)
                .setContentIntent(
                        PendingIntent.getActivity(context,
                                System.currentTimeMillis().toInt(),
                                createFileViewIntent(context, fileUri, mimeType),
                                PendingIntent.FLAG_UPDATE_CURRENT or
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            PendingIntent.FLAG_IMMUTABLE
                                        } else 0)
                )
                .setContentText(text)
                .apply {
                    // The summary text repeats the text under the expanded picture. Without a
                    // bitmap, the default style shows only the title and text.
                    bigIcon?.let { bitmap ->
                        setLargeIcon(bitmap)
                        setStyle(NotificationCompat
                                .BigPictureStyle()
                                .bigPicture(bitmap)
                                .bigLargeIcon(null as Bitmap?)
                                .setSummaryText(text)
                        )
                    }
                }
                .build()
        // The current time, truncated to Int, serves as the id, which keeps notifications for
        // successive saves apart.
        context.getNotificationHelper().notify(System.currentTimeMillis().toInt(), notification)
    }
}
