package locale

import java.util.Locale

enum class Language(val value: String) {
    KHMER("km"), ENGLISH("en"), CHINESE("zh");

    /**
     * value is a bare language code, so the resulting locale has no country.
     */
    fun toLocale(): Locale {
        return Locale(value)
    }

    companion object
}
