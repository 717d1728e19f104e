/*
 * Background work that may set the device time zone to Asia/Phnom_Penh and then asks TimeSync to
 * sync the time. The forceUpdateTimeSystem input defaults to true when it is absent or not a
 * Boolean.
 */
package com.daltabex.payway.core.util.ntp

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.ErrorReporter
import app.timesync.TimeSync

class NtpSyncWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @SuppressLint("MissingPermission")
    override fun doWork(): Result {
        val forceUpdateTimeSystem =
            (inputData.keyValueMap["forceUpdateTimeSystem"] as? Boolean) ?: true
        // A failure to set the time zone is reported, and the sync below still runs.
        if (forceUpdateTimeSystem) {
            try {
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                am.setTimeZone("Asia/Phnom_Penh")
            } catch (se: SecurityException) {
                ErrorReporter.report(se)
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
            }
        }
        TimeSync.syncTime(forceUpdateTimeSystem)
        return Result.success()
    }
}
