package locale

import java.util.Locale

enum class Language(val value: String) {
    KHMER("km"), ENGLISH("en"), CHINESE("zh");

    /** The language code (the same as value). */
    val code: String
        get() = value

    /**
     * value is a bare language code, so the resulting locale has no country.
     */
    fun toLocale(): Locale {
        return Locale(value)
    }

    companion object
}
