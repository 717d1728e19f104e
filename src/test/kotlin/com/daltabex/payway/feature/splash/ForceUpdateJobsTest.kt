package com.daltabex.payway.feature.splash

import android.content.Intent
import android.net.Uri
import app.appwidget.netsales.ForceUpdateIntent
import app.appwidget.netsales.WidgetAppIntent
import app.dialog.InformUserDialogFragment
import app.event.AppEvent
import app.events2.EventHub
import com.daltabex.payway.feature.introduction.IntroActivity
import org.koin.core.context.GlobalContext
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J03: the server's force-update answer leads to a prompt whose only button opens the store listing. */
class ForceUpdateJobsTest : ProgramTest() {

    @Test
    fun forceUpdateEventFromTheServerOpensThePromptOverTheForegroundScreen() {
        start(IntroActivity::class.java, WidgetAppIntent(app, 4, 0))
        GlobalContext.get().get<EventHub>().post(AppEvent.ForceUpdateApp("Please update", "68"))
        idle()
        val prompt = nextStartedActivity()!!
        assertEquals(ForceUpdateActivity::class.java.name, prompt.component!!.className)
        assertEquals("68", prompt.getStringExtra("ERROR_CODE"))
    }

    @Test
    fun forceUpdatePromptSendsTheUserToTheStoreListing() {
        val activity = start(ForceUpdateActivity::class.java, ForceUpdateIntent(app, "Please update", "68"))
        val dialog = activity.supportFragmentManager.findFragmentByTag("ForceUpdateDialogFragment") as InformUserDialogFragment
        assertFalse(dialog.isCancelable)
        assertTrue(visibleTexts().contains(app.getString(R.string.text_update_required)))
        dialog.binding.actionButton.performClick()
        val store = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.daltabex.payway"), store.data)
    }
}
