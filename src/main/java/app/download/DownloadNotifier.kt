/*
 * Runs one report download as a background job and mirrors its state in a single notification
 * keyed by config.notificationId. startDownload requests the report and hands execute a set of
 * callbacks. While loading, it shows an ongoing progress notification with a cancel action. When
 * finished, it stops the service. On success, it replaces the notification with one that opens the
 * file. On error, it shows a retry notification and a toast. Cancel, retry and stop reach the
 * service as TransactionReportIntent commands. NotificationConfig supplies the builders and
 * pending intents.
 */
package app.download

import android.content.Context
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat.Action
import app.api2.LoanApi
import app.intent.TransactionReportIntent
import app.intent2.ViewFileIntentConfigurer
import app.intent2.buildIntent
import app.ui2.getNotificationHelper
import app.ui2.showDelayedToast
import app.ui2.showToastWithGravity
import business.cache.ContentCache
import com.daltabex.payway.R
import app.preferences.ContentView
import job.JobCommand
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import rx.execute
import worker.BaseJob

class DownloadNotifier(
    private val context: Context,
    private val config: NotificationConfig
) : BaseJob(), KoinComponent {

    private val scope: LoanApi by inject()
    /**
     * Built once per job from the ContentView that Koin resolves at construction; BaseJob reads it
     * through getCache.
     */
    private val cache = ContentCache(get<ContentView>())

    override fun getCache() = cache

    /**
     * The job id equals the notification id, so the NOTIFICATION_ID extras on cancel and retry
     * point at both this job and its notification.
     */
    override fun getId() = config.notificationId

    /**
     * Stops the service before removing the notification, so no later progress update re-posts it.
     */
    override fun cancel() {
        stopService()
        config.context.getNotificationHelper().cancel(config.notificationId)
    }

    override fun stopService() {
        super.stopService()
        val stopIntent = TransactionReportIntent(context, JobCommand.STOP_SERVICE)
        // From Android O a service started from the background must go through
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(stopIntent)
        else
            context.startService(stopIntent)
    }

    override fun startDownload() {
        scope.applyLoan(config.reportParams).execute(
            disposables,
            // While loading: ongoing progress notification with a cancel action
            {
                val builder = config.createBuilder().apply {
                    setOngoing(true)
                    // Zero max with indeterminate true shows a spinning bar, since the total size
                    // is not known while loading.
                    setProgress(0, 0, true)
                }

                builder.addAction(
                    Action(
                        null,
                        config.context.getString(R.string.action_cancel),
                        config.createPendingIntent(
                            TransactionReportIntent(config.context, JobCommand.CANCEL_JOB)
                                .apply {
                                    // Lets the service tell which job and notification the cancel
                                    // command belongs to.
                                    putExtra("NOTIFICATION_ID", config.notificationId)
                                }
                        )
                    )
                )

                config.context.getNotificationHelper()
                    .notify(config.notificationId, builder.build())
            },
            // When finished
            { stopService() },
            // On success: notification that opens the downloaded file
            { uri ->
                val intent = buildIntent(
                    ViewFileIntentConfigurer(config.context, uri, config.reportParams.mimeType)
                )
                // FLAG_IMMUTABLE is only added from API 23. FLAG_UPDATE_CURRENT replaces the
                // extras of an existing matching PendingIntent rather than keeping stale ones.
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // The request code is the notification id, so each download gets its own open-file
                // PendingIntent.
                val pendingIntent = PendingIntent.getActivity(
                    config.context,
                    config.notificationId,
                    intent,
                    flag
                )

                // Posting under the same id replaces the progress notification, and the ongoing
                // flag is not set on this new builder.
                config.createBuilder().apply {
                    setContentText(
                        config.context.getString(R.string.message_download_finished)
                    )
                    setContentIntent(pendingIntent)
                    addAction(
                        Action(
                            null,
                            config.context.getString(R.string.action_open),
                            pendingIntent
                        )
                    )

                    config.context.getNotificationHelper()
                        .notify(config.notificationId, build())
                }
            },
            // On error: notification with a retry action
            { ex ->
                if (ex.status.code == "27") {
                    cancel()
                    showDelayedToast(context, R.drawable.ic_failed, ex.message, 1500L)
                    return@execute
                }
                config.createBuilder().apply {

                    setContentText(
                        config.context.getString(R.string.message_download_failed)
                    )

                    val reportParams = config.reportParams
                    addAction(
                        Action(
                            null,
                            config.context.getString(R.string.action_retry),
                            config.createPendingIntent(
                                TransactionReportIntent(
                                    config.context,
                                    JobCommand.RETRY_JOB
                                )
                                    .apply {
                                        // The full report params travel with the retry command, so
                                        // the service can rerun the same download under the same
                                        // notification id.
                                        putExtra("KEY_REPORT_PARAMS", reportParams)
                                        putExtra("NOTIFICATION_ID", config.notificationId)
                                    })
                        )
                    )

                    config.context.getNotificationHelper()
                        .notify(config.notificationId, build())
                }

                // The toast gives immediate feedback alongside the retry notification.
                showToastWithGravity(
                    context,
                    R.drawable.ic_failed,
                    context.getString(R.string.message_download_failed),
                    1,
                    null
                )
            },
            { cancel() }
        )
    }
}
