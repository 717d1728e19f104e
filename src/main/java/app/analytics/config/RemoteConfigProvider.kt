/*
 * Provides a lazily built Firebase Remote Config instance, plus Gson-mapped data classes for a
 * JSON list of domain entries with their signatures. The first read of lazyConfig runs
 * ConfigInitializer once. That registers a default under android_ssl_pub_key and applies the zero
 * fetch-interval settings before returning the shared instance.
 */
package app.analytics.config

import app.crypto2.LegacyCipher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.annotations.SerializedName
import org.koin.core.component.KoinComponent
import java.util.ArrayList

class RemoteConfigProvider : KoinComponent {

    /**
     * Maps the JSON "data" array to a list of Data entries.
     */
    data class RemoteConFigData(@SerializedName("data") val data: ArrayList<Data>)

    data class Data(
        @SerializedName("desc") private val desc: String,
        @SerializedName("domain") val domain: String,
        @SerializedName("signatures") val signatures: List<String>
    )

    // Builds the Remote Config instance with the SSL public key as its default
    object ConfigInitializer : () -> FirebaseRemoteConfig {
        override fun invoke(): FirebaseRemoteConfig {
            val settings = remoteConfigSettings(FetchIntervalSettings)
            val encryptedPublicBytes = LegacyCipher.xorDecode("")
            val remote = FirebaseRemoteConfig.getInstance()
            val defaults = mapOf(
                Pair(
                    "android_ssl_pub_key",
                    encryptedPublicBytes
                )
            )
            // Both calls return tasks that are not awaited, so the instance can be returned before
            // the defaults and settings take effect.
            remote.setDefaultsAsync(defaults)
            remote.setConfigSettingsAsync(settings)
            return remote
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still run ConfigInitializer
     * only once.
     */
    val lazyConfig:  Lazy<FirebaseRemoteConfig> = lazy(ConfigInitializer)
}
