/*
 * Keeps report downloads running in a foreground service and tracks them in a map keyed by
 * notification id. Every command first posts the shared foreground notification, then starts,
 * cancels or prunes jobs. After each command the service stops itself if the map is empty.
 */
package com.daltabex.payway.feature.management.transaction.report.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.download.DownloadNotifier
import app.download.NotificationConfig
import app.merchant.model.ReportParams
import app.ui.helpers.NotificationChannelType
import com.daltabex.payway.R
import job.JobCommand
import worker.BaseJob

/**
 * Foreground service that runs transaction report downloads. Each START_JOB or RETRY_JOB command
 * starts one DownloadNotifier job keyed by its notification id; CANCEL_JOB cancels the job named
 * by NOTIFICATION_ID; STOP_SERVICE, sent by a job when it ends, stops the service once no job is
 * still running.
 */
class TransactionReportService : Service() {

    /**
     * Keyed by job id, so CANCEL_JOB can find a job; a new job whose id is already present
     * replaces that entry.
     */
    private val jobs = LinkedHashMap<Int, BaseJob>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every command arrives through startForegroundService from Android O onwards, so the
        // service enters the foreground before handling it.
        startForeground(FOREGROUND_ID, foregroundNotification())
        when (intent?.getSerializableExtra("COMMAND") as? JobCommand) {
            JobCommand.START_JOB, JobCommand.RETRY_JOB -> {
                val params = intent.getParcelableExtra<ReportParams>("KEY_REPORT_PARAMS")
                if (params != null) {
                    // A retry keeps the notification id of the job it repeats.
                    val id = if (intent.hasExtra("NOTIFICATION_ID")) intent.getIntExtra("NOTIFICATION_ID", 0) else null
                    val job = DownloadNotifier(this, NotificationConfig(this, params, id))
                    jobs[job.getId()] = job
                    job.startDownload()
                }
            }
            // A missing id reads as 0; when no job has that id, remove returns null and nothing is
            // cancelled.
            JobCommand.CANCEL_JOB -> jobs.remove(intent.getIntExtra("NOTIFICATION_ID", 0))?.cancel()
            JobCommand.STOP_SERVICE -> {
                // A job that has ended holds no running subscription.
                jobs.values.removeAll { it.disposables.size() == 0 }
            }
            null -> Unit
        }
        // Checked after every command, including a null or unknown one, so a command that leaves
        // no jobs, such as a START without params, ends the service.
        if (jobs.isEmpty()) {
            stopForeground(true)
            stopSelf()
        }
        // The system does not recreate the service after killing it, so interrupted jobs are not
        // resumed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Disposes every job's subscriptions so none outlive the service.
        jobs.values.forEach { it.disposables.dispose() }
        jobs.clear()
        super.onDestroy()
    }

    /**
     * The channel is created only on O and later, where a notification needs one; setOngoing keeps
     * the user from swiping it away.
     */
    private fun foregroundNotification() = NotificationChannelType.DOWNLOADS_CHANNEL.let { channel ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannelType.createChannel(this, channel)
        NotificationCompat.Builder(this, channel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentTitle(getString(R.string.toast_msg_download_report))
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val FOREGROUND_ID = 0x5245
    }
}
