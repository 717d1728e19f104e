/*
 * Keeps a map of feature-key flags as one JSON string in encrypted preferences. Constructing the
 * prefs implementation merges default flags into the stored map and writes it back. saveFeatures
 * always replaces the whole stored map.
 */
package app.preferences

import android.content.Context
import app.home.actions.HomeMenuItem
import com.google.gson.Gson
import com.securepreferences.SecurePreferences
import security.Secrets

interface NewFeaturesStore {
    fun saveFeatures(features: Map<String, Boolean>)

    fun getFeatures(): MutableMap<String, Boolean>?

    class NewFeaturesPrefs(context: Context, private val gson: Gson) :
        NewFeaturesStore {
        private val prefs: SecurePreferences = SecurePreferences(context,
                                                                Secrets.decode("7ckWBtsMyfpl4ufHsl37n7Yy41zjBxSLDJ2S1z2sjs2="),
                                                                "app_new_features_preference")

        init {
            // A missing or unreadable stored map starts empty, so the defaults are still written.
            val featuresMap = getFeatures() ?: mutableMapOf()
            // Add the default flags for features that have no stored value yet
            mapOf<String, Boolean?>(HomeMenuItem.SERVICES.preferenceKey to true,
                                    HomeMenuItem.MANAGE_BUSINESS.preferenceKey to true).forEach { (key, value) ->
                if (featuresMap[key] == null) {
                    // Only absent keys get a default, so a stored false stays false. For example,
                    // {SERVICES: false} keeps false and gains MANAGE_BUSINESS: true.
                    featuresMap[key] = value ?: false
                }
            }
            saveFeatures(featuresMap)
        }

        override fun getFeatures(): MutableMap<String, Boolean>? = runCatching {
            // With nothing stored, Gson parses the empty string to null. A parse error or a
            // non-map result also ends as null, through runCatching and the safe cast.
            gson.fromJson(prefs.getString("APP_NEW_FEATURES", null) ?: "", Map::class.java) as? MutableMap<String, Boolean>
        }.getOrNull()

        override fun saveFeatures(features: Map<String, Boolean>) {
            prefs.edit().apply {
                // Overwrites the previous JSON with the full map, and apply() writes it
                // asynchronously.
                putString("APP_NEW_FEATURES", gson.toJson(features))
                apply()
            }
        }
    }
}
