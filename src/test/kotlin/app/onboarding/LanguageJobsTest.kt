/*
 * Opens the intro screen, taps its language icon, picks Khmer in the sheet and checks three
 * things: the choice is stored, the sheet closes and the intro starts again. The row helper
 * searches every window that WindowManagerGlobal holds, because the sheet does not live in the
 * activity's own view tree. From the matching text it walks up to the view that takes the click.
 */
package app.onboarding

import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.appwidget.netsales.WidgetAppIntent
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.introduction.IntroActivity
import locale.Language
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import java.security.NoSuchAlgorithmException

/** J05: the language sheet (opened from the intro's language icon) stores the choice, closes and reloads the screen. */
class LanguageJobsTest : ProgramTest() {

    /** The clickable row that shows [text] in any window. */
    private fun row(text: String): View {
        val windows = WindowManagerGlobal.getInstance()
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Depth-first over all root views; firstNotNullOf throws when no window shows the exact
        // text.
        var view = windows.viewRootNames.mapNotNull { windows.getRootView(it) }.firstNotNullOf { find(it) }
        // The climb needs an ancestor with a click listener: past the root the parent is no View,
        // and the cast fails.
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    /** The choice is stored for good: put English back for the tests that follow. */
    @After
    fun backToEnglish() = LocaleHelper.localePreference.setLanguage(Language.ENGLISH)

    @Test
    fun choosingKhmerStoresItAndReloadsTheScreen() {
        val intro = start(IntroActivity::class.java, WidgetAppIntent(app, 4, 0))
        intro.findViewById<View>(R.id.languageImage).performClick()
        idle()
        assertTrue(visibleTexts().containsAll(listOf(app.getString(R.string.title_choose_language), "English", "ខ្មែរ", "中文")))
        // After the switch the sheet refreshes the business summary: a signed request, which the blank hidden value stops.
        val hidden = assertThrows(NoSuchAlgorithmException::class.java) { row("ខ្មែរ").performClick() }
        // The stack frame ties the failing request to LanguageSelectedHandler, the code that
        // handles the pick.
        assertTrue(hidden.stackTrace.any { it.className == LanguageSelectedHandler::class.java.name })
        idle()
        // These checks come after the throw, so storing the language, closing the sheet and
        // restarting the intro do not wait on the summary request.
        assertEquals(Language.KHMER, LocaleHelper.localePreference.language)
        assertFalse(visibleTexts().contains("中文"))
        assertTrue(intro.isFinishing)
        assertEquals(IntroActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }
}
