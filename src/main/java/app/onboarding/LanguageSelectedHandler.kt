/*
 * Handles a tap on a row of the language picker sheet, given the row's position. Tapping the row
 * already checked only closes the sheet. Any other row logs a select_language analytics event,
 * closes the sheet, applies the chosen locale, asks the host to restart, stores the new position
 * on the fragment and starts the fragment's loader. The position-to-language mapping must follow
 * the item order built in LanguageSelectionFragment.onViewCreated.
 */
package app.onboarding

import android.content.ContextWrapper
import analytics.AppsFlyerTracker
import restart.RestartListener as OnLocaleChangeListener
import locale.Language
import locale.LocaleHelper

class LanguageSelectedHandler(
     private val fragment: LanguageSelectionFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        if (position == fragment.selectedPosition) {
            fragment.onBackPressed()
        } else {
            // Position 0 is English and 1 is Khmer; every other value, including any out-of-range
            // one, falls through to Chinese.
            val language = when (position) {
                0 -> {
                    val appsFlyerTracker = AppsFlyerTracker.instance
                    val context = fragment.requireContext()
                    appsFlyerTracker.appsFlyerLib?.logEvent(context, "select_language", hashMapOf<String, Any>("lang" to "en"))
                    Language.ENGLISH
                }
                1 -> {
                    val appsFlyerTracker = AppsFlyerTracker.instance
                    val context = fragment.requireContext()
                    appsFlyerTracker.appsFlyerLib?.logEvent(context, "select_language", hashMapOf<String, Any>("lang" to "kh"))
                    Language.KHMER
                }
                else -> {
                    val appsFlyerTracker = AppsFlyerTracker.instance
                    val context = fragment.requireContext()
                    appsFlyerTracker.appsFlyerLib?.logEvent(context, "select_language", hashMapOf<String, Any>("lang" to "zh"))
                    Language.CHINESE
                }
            }
            fragment.onBackPressed()
            LocaleHelper.wrapWithLocale(fragment.requireContext(), language)
            val activity = fragment.requireContext()
            // The restart listener is looked for on the context itself, then one level down on its
            // base context; if neither implements it, no restart is requested.
            if (activity is OnLocaleChangeListener) {
                activity.onRestartRequest()
            } else if (activity is ContextWrapper) {
                if (activity.baseContext is OnLocaleChangeListener) {
                    (activity.baseContext as OnLocaleChangeListener).onRestartRequest()
                }
            }
            fragment.selectedPosition = position
            fragment.tracker.startDownload()
        }
    }
}
