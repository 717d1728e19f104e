package app.storage

import com.securepreferences.SecurePreferences

/**
 * The names under which the encrypted preferences store their keys.
 */
object PreferenceKeys {
    /** The stored (hashed) name of key, as change listeners receive it. */
    fun resolve(key: String): String = SecurePreferences.hashPrefKey(key)
}
