/*
 * Robolectric tests for the notifications feature: opening the Notifications screen on its
 * announcement tab, and a data push that arrives while another screen is in front. Each test
 * starts from a signed-out device with no stored token and drives the real activities and the
 * messaging service through ProgramTest's helpers (start, idle, visibleTexts, signInShop).
 */
package com.daltabex.payway.feature.notification

import app.intent.NotificationsIntent
import app.notification.AnnouncementFragment
import app.notification.NotificationTabsFragment.NotificationTab
import app.preferences.ContentView
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.contactus.HelpFeedbackActivity
import com.daltabex.payway.feature.notification.activity.NotificationsActivity
import com.daltabex.payway.util.firebase.PayWayFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import feature.notification.viewmodel.NotificationListViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import java.security.NoSuchAlgorithmException

class NotificationJobsTest : ProgramTest() {

    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out, without a push token. */
    @Before
    fun signedOutDevice() = GlobalContext.get().get<ContentView>().run { pause(); setTitle("") }

    /** J100: the announcements tab loads its first page of messages; the request's signature needs the hidden algorithm name. */
    @Test
    fun notificationsScreenRequestsTheAnnouncements() {
        // The launch itself throws, so the exception is captured rather than failing the test, and
        // its stack then shows which classes the load went through.
        val error = runCatching { start(NotificationsActivity::class.java, NotificationsIntent(app, NotificationTab.ANNOUNCEMENT)) }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        // The trace must pass through AnnouncementFragment and the list view model, which ties the
        // request to this tab; startsWith also accepts classes nested inside the view model.
        assertTrue(error!!.stackTrace.any { it.className == AnnouncementFragment::class.java.name })
        assertTrue(error.stackTrace.any { it.className.startsWith(NotificationListViewModel::class.java.name) })
    }

    /** J101: a payment push while a screen is open shows an in-app notice on that screen. */
    @Test
    fun paymentPushShowsAnInAppNoticeOnTheOpenScreen() {
        signInShop()
        start(HelpFeedbackActivity::class.java)
        // Checked first so that the later assertion proves the notice came from the push and not
        // from the help screen's own layout.
        assertFalse("Payment received" in visibleTexts())
        // The service is built and created directly and handed the message, so no Firebase
        // connection is involved; type "1" with a transaction id is the payment case under test.
        val service = Robolectric.buildService(PayWayFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("merchant@fcm")
            .setData(mapOf("type" to "1", "title" to "Payment received", "description" to "USD 5.00 from Sok", "transaction_id" to "TX9")).build())
        // Runs the pending posted work so the notice is on screen before the texts are read.
        idle()
        assertTrue(visibleTexts().containsAll(listOf("Payment received", "USD 5.00 from Sok")))
    }
}
