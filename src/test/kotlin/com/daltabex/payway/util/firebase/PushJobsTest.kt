/*
 * Robolectric tests for the Firebase messaging service. A transaction data push posts a system
 * notification whose tap leads to the transaction tab of Notifications; nothing is posted when no
 * one is signed in; and a new token is stored and, for a signed-in user, sent to the server. push
 * hands each message to a freshly created service and then idles, and notifications reads the list
 * that Robolectric's NotificationManager shadow keeps.
 */
package com.daltabex.payway.util.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.merchant.MerchantProfileRepository
import app.preferences.ContentView
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.notification.activity.NotificationsActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.security.NoSuchAlgorithmException

class PushJobsTest : ProgramTest() {


    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out, without a push token. */
    @Before
    fun signedOutDevice() = GlobalContext.get().get<ContentView>().run { pause(); setTitle("") }

    /**
     * Because this is a getter, every use builds and creates a new service instance, so no service
     * state carries from one push to the next.
     */
    private val service get() = Robolectric.buildService(PayWayFirebaseMessagingService::class.java).create().get()

    private fun push(vararg data: Pair<String, String>) {
        service.onMessageReceived(RemoteMessage.Builder("merchant@fcm").setData(mapOf(*data)).build())
        // Lets the work the service posted run before the shadow's notifications are read.
        idle()
    }

    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** J98: a transaction push shows a notification whose tap opens the transaction tab of Notifications. */
    @Test
    fun transactionPushShowsANotificationThatOpensTheTransactionTab() {
        signInShop()
        push("type" to "1", "title" to "Payment received", "body" to "You got <b>USD 5.00</b>", "transaction_id" to "TX9")
        // single() also fails if the push posted more than one notification.
        val shown = notifications.single()
        assertEquals("Payment received", shown.extras.getString("android.title"))
        // The bold tags are gone from the plain string, which shows the body is parsed as HTML
        // rather than shown raw.
        assertEquals("You got USD 5.00", shown.extras.getCharSequence("android.text").toString())
        // Android 12 and later refuse a pending intent that does not say whether it is mutable.
        assertTrue(shadowOf(shown.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)
        // The content intent starts a root intent that carries the real destination in its
        // KEY_REDIRECT_INTENTS list; the test unwraps that one level and expects exactly one
        // target.
        val root = shadowOf(shown.contentIntent).savedIntents.single()
        val target = root.getParcelableArrayListExtra<Intent>("KEY_REDIRECT_INTENTS")!!.single()
        assertEquals(NotificationsActivity::class.java.name, target.component!!.className)
        assertEquals("TX9", target.getStringExtra("TRANSACTION_ID"))
    }

    /** J98: nobody signed in, no notification. */
    @Test
    fun transactionPushIsNotShownWhenSignedOut() {
        push("type" to "1", "title" to "Payment received", "transaction_id" to "TX9")
        // The push still reaches the service, so the signed-out state alone must stop it from
        // posting.
        assertTrue(notifications.isEmpty())
    }

    /** J99: a new token is kept on the device; for a signed-in user it is sent to the server, whose request signature needs the hidden algorithm name. */
    @Test
    fun newPushTokenIsKeptAndRegisteredForTheSignedInUser() {
        signInShop()
        // onNewToken throws from the server call, but the token must already be saved by then, as
        // the next line checks.
        val error = runCatching { service.onNewToken("fcm-token-1") }.exceptionOrNull()
        assertEquals("fcm-token-1", GlobalContext.get().get<ContentView>().getAccountName())
        assertTrue(error is NoSuchAlgorithmException)
        // The trace must pass through MerchantProfileRepository.refresh, which shows the
        // registration went through that call.
        assertTrue(error!!.stackTrace.any { it.className == MerchantProfileRepository::class.java.name && it.methodName == "refresh" })
    }
}
