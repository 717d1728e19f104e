/*
 * Checks what the application's start leaves behind before any screen opens. It expects the
 * fcm_default_channel notification channel, the unique work WORKER_NAME_NTP_SYNC enqueued with its
 * tag, and the default night mode set to MODE_NIGHT_NO. The night qualifier makes the device
 * report dark mode, so the last check shows the start overrides it.
 */
package com.daltabex.payway

import android.app.NotificationManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** J01, the parts StartTest leaves: the process start creates the push channel, schedules the hourly clock sync and forces the light theme on a dark device. */
class AppStartJobsTest : ProgramTest() {

    @Test
    @Config(qualifiers = "night") // a device in dark mode
    fun processStartPreparesChannelClockSyncAndLightTheme() {
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("fcm_default_channel")
        assertNotNull(channel)
        // single() also shows the unique work exists exactly once rather than being enqueued
        // twice.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORKER_NAME_NTP_SYNC").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sync.state)
        assertTrue(sync.tags.contains("TAG_WORKER_NTP_SYNC"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
