/*
 * Wraps contexts so that their resources use a chosen language, and saves that choice through
 * localePreference; wrapWithPreferredLocale reapplies the stored language.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList

import java.util.Locale

object LocaleHelper {
    /**
     * Must be assigned before either method runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localePreference: LocalePreference

    fun wrapWithPreferredLocale(context: Context): Context {
        return wrapWithLocale(context, localePreference.language)
    }

    fun wrapWithLocale(context: Context, language: Language): Context {
        // Saved on every wrap, including when the stored language is reapplied.
        localePreference.setLanguage(language)

        val resources = context.resources
        val locale = language.toLocale()
        // The JVM default becomes US on each call, whatever language is chosen.
        Locale.setDefault(Locale.US)

        fun Context.setLocale(locale: Locale): Context {
            val configuration = Configuration()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Preferred locale first, followed by the system defaults
                val locales = mutableSetOf<Locale>()
                // mutableSetOf keeps insertion order and drops repeats, so a system locale equal
                // to the chosen one is not added a second time.
                locales.add(locale)
                val defaultLocaleList = LocaleList.getDefault()
                for (index in 0 until defaultLocaleList.size()) {
                    locales.add(defaultLocaleList.get(index))
                }
                configuration.setLocales(LocaleList(*locales.toTypedArray()))
                return createConfigurationContext(configuration)
            } else {
                // Before API 24, only the single chosen locale is set.
                configuration.setLocale(locale)
                return createConfigurationContext(configuration)
            }
        }

        return context.setLocale(locale)
    }

}
