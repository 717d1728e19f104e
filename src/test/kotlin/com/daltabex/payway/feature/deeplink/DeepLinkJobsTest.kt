package com.daltabex.payway.feature.deeplink

import android.content.Intent
import android.net.Uri
import app.api2.SessionApi
import app.business.registration.BusinessProfileAction
import app.intent.RootIntent
import app.merchant.AccountRepositoryImpl
import app.merchant.SessionSaveHandler
import app.merchant.model.ProfileResponse
import app.preferences.ContentView
import com.daltabex.payway.feature.home.HomeActivity
import com.daltabex.payway.feature.notification.activity.NotificationsActivity
import com.daltabex.payway.feature.registration.merchant.TaltaTraAccountActivity
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import app.intent.BusinessProfileDetailsIntent
import com.daltabex.payway.feature.profile.activity.BusinessProfileDetailsActivity
import com.daltabex.payway.feature.login.LoginActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.registration.cashier.ActivationWithSharedCodeActivity
import com.daltabex.payway.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test

/** J06-J08: RootActivity hands a link to its handler; a cold-start link is replayed through the splash. */
class DeepLinkJobsTest : ProgramTest() {

    private fun open(intent: Intent): Intent {
        val root = start(RootActivity::class.java, intent)
        assertTrue(root.isFinishing)
        return nextStartedActivity()!!
    }

    /** The screens that the splash is to open: handed over through its non-exported alias, which only the app can start. */
    private fun redirects(splash: Intent): List<Intent> {
        assertEquals(SplashActivity::class.java.name, app.packageManager.getActivityInfo(splash.component!!, 0).targetActivity)
        return splash.getParcelableArrayListExtra<Intent>("KEY_REDIRECT_INTENTS")!!
    }

    /** An invite link as the dynamic-link service hands it to the app: the resolved deep link rides in its extra. */
    private fun inviteLink(code: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.app.example/Xy12"))
        val data = DynamicLinkData(null, "https://app.example/referral?code=$code", 0, 0L, null, null)
        SafeParcelableSerializer.serializeToIntentExtra(data, link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return link
    }

    /** Links behave by session: each test starts, and leaves, signed out (ContentView.pause is the program's session clear). */
    @Before
    @After
    fun signOut() = GlobalContext.get().get<ContentView>().pause()

    /** Signs a user in as the program's login does: the server's profile saved through SessionSaveHandler. */
    private fun signIn() {
        val profile = Gson().fromJson("""{"token":"tk1","account":{"user":{"username":"shop1","first_name":"Dara"}},"required_setup_biz_profile":false}""", ProfileResponse::class.java)
        SessionSaveHandler(GlobalContext.get().get<SessionApi>() as AccountRepositoryImpl, "tk1")(profile)
    }

    @Test
    fun inviteLinkOpensLoginWithTheReferralCode() {
        val login = redirects(open(inviteLink("FRIEND7"))).single()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("FRIEND7", login.getStringExtra("REFERRAL_CODE"))
    }

    @Test
    fun inviteLinkTakesASignedInUserHome() {
        signIn()
        val home = redirects(open(inviteLink("FRIEND7"))).single()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(null, home.getStringExtra("REFERRAL_CODE"))
    }

    @Test
    fun registerCodeLinkOpensSharedCodeActivationForALoggedOutUser() {
        val activation = redirects(open(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/register/code")))).single()
        assertEquals(ActivationWithSharedCodeActivity::class.java.name, activation.component!!.className)
        assertTrue(activation.getBooleanExtra("KEY_IS_FROM_DEEP_LINK", false))
    }

    @Test
    fun selectAccountLinkOpensTheAbaAccountStepWithItsTokenAndType() {
        val uri = Uri.parse("https://app.example/register/select-account?pwapp-action=register-merchant&token=T0K")
        val select = redirects(open(Intent(Intent.ACTION_VIEW, uri))).single()
        assertEquals(TaltaTraAccountActivity::class.java.name, select.component!!.className)
        assertEquals("T0K", select.getStringExtra("TOKEN"))
        assertEquals(BusinessProfileAction.INDIVIDUAL_MERCHANT, select.getSerializableExtra("REGISTER_TYPE"))
    }

    @Test
    fun inAppBusinessProfileLinkOpensThatProfile() {
        // As a notification item builds it (TransactionNotificationsFragment): no scheme, so a link from inside the app.
        val details = open(RootIntent(app, "/business-profile?id=${Uri.encode("bp 42")}"))
        assertEquals(BusinessProfileDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("bp 42", BusinessProfileDetailsIntent(details).businessProfileSummary.businessProfileId)
    }

    /** J98: the screens that the app's own notification hands over are opened; the same hand-over from another app is not. */
    @Test
    fun handedOverScreensOpenOnlyFromTheAppItself() {
        val screens = arrayListOf(Intent(app, NotificationsActivity::class.java))
        assertEquals(NotificationsActivity::class.java.name, redirects(open(RootIntent(app, screens))).single().component!!.className)
        val fromOutside = Intent().setClassName(app, RootActivity::class.java.name).putParcelableArrayListExtra("KEY_REDIRECT_INTENTS", screens)
        assertEquals(null, open(fromOutside).getParcelableArrayListExtra<Intent>("KEY_REDIRECT_INTENTS"))
    }

    @Test
    fun unknownLinkJustOpensTheApp() {
        val splash = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/no/such-page")))
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals(null, splash.getParcelableArrayListExtra<Intent>("KEY_REDIRECT_INTENTS"))
    }
}
