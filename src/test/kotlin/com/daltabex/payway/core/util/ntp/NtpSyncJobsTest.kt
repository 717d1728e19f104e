/*
 * Checks the clock-sync work in two ways. It expects the application to have enqueued the unique
 * work under its name and tag. It then runs NtpSyncWorker directly with forceUpdateTimeSystem set
 * and expects success and a default time zone of Asia/Phnom_Penh. params builds the
 * WorkerParameters by hand so the worker can be created outside WorkManager.
 */
package com.daltabex.payway.core.util.ntp

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.daltabex.payway.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

class NtpSyncJobsTest : ProgramTest() {

    /** The parameters WorkManager hands a worker it runs (WorkManager itself runs no work under Robolectric). */
    private fun params(input: Data): WorkerParameters {
        // One single-thread executor serves both as the background executor and as the base of the
        // task executor.
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
    }

    /** J102: the app schedules the time sync; a forced run sets the Cambodian time zone. */
    @Test
    fun appSchedulesTheTimeSyncAndAForcedSyncSetsTheCambodiaTimeZone() {
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORKER_NAME_NTP_SYNC").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertTrue("TAG_WORKER_NTP_SYNC" in scheduled.tags)
        // The zone is set to UTC first, so the final check shows the worker changed it rather than
        // finding it already set.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // doWork is called directly and runs on the test thread.
        val result = NtpSyncWorker(app, params(Data.Builder().putBoolean("forceUpdateTimeSystem", true).build())).doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("Asia/Phnom_Penh", TimeZone.getDefault().id)
    }
}
