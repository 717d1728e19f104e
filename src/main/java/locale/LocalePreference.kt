/*
 * Stores the app Language that LocaleHelper reads and rewrites.
 */
package locale

interface LocalePreference {
    val language: Language

    fun setLanguage(value: Language)
}
