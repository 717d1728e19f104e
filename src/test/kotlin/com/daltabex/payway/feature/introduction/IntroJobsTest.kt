/*
 * Starts the intro activity and checks what showing it changes: the stored flag it sets, the
 * invite code it keeps and where its last slide leads. The first test pages to the last slide,
 * presses the start button and reads the login intent. The second builds an intent carrying
 * dynamic link data and reads the stored code back from ContentView.
 */
package com.daltabex.payway.feature.introduction

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.appwidget.netsales.WidgetAppIntent
import app.preferences.ContentView
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** J04: the first-run slides, marked as shown, keep a pending invite code and lead to the login screen on Skip/Start. */
class IntroJobsTest : ProgramTest() {

    @Test
    fun introSlidesAreMarkedShownAndStartOpensLogin() {
        val intro = start(IntroActivity::class.java, WidgetAppIntent(app, 4, 0))
        assertTrue(GlobalContext.get().get<ContentView>().isPremium()) // the intro-shown flag
        assertTrue(visibleTexts().containsAll(listOf(app.getString(R.string.intro_01_title), app.getString(R.string.text_skip))))
        // Jumps straight to the third slide without animation; there the view with id title
        // carries the start label.
        intro.findViewById<ViewPager2>(R.id.pager).setCurrentItem(2, false)
        idle()
        val startButton = intro.findViewById<android.widget.TextView>(R.id.title)
        assertEquals(app.getString(R.string.intro_action_start), startButton.text.toString())
        startButton.performClick()
        val login = nextStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // NEW_TASK with CLEAR_TASK starts login in a fresh task, so back from login does not
        // return to the intro.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }

    @Test
    fun introKeepsTheReferralCodeOfAPendingInviteLink() {
        // The invite link as the dynamic-link service hands it over: the resolved deep link rides in its extra.
        val intent = WidgetAppIntent(app, 4, 0)
        val data = DynamicLinkData(null, "https://app.example/referral?code=FRIEND7", 0, 0L, null, null)
        SafeParcelableSerializer.serializeToIntentExtra(data, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        start(IntroActivity::class.java, intent)
        // Queued work runs before the stored code is read, because the activity stores it only
        // after it has started.
        idle(2)
        // getMessage is read before confirm runs, so the value returned is the one stored before
        // the clear.
        val stored = GlobalContext.get().get<ContentView>().run { getMessage().also { confirm() } } // LINK_REFERRAL_CODE, then cleared
        assertEquals("FRIEND7", stored)
    }
}
