/*
 * Builds the OkHttpClient for the main API host. Certificate pins are read from a JSON pin config
 * held in preferences and parsed with Gson. The client is derived from the shared base client,
 * with the resulting pinner, an error interceptor and the alternate API-key interceptor added.
 */
package app.di

import app.network.AltApiKeyInterceptor
import app.network.ErrorInterceptor
import app.network.HttpClientFactory
import app.preferences.ContentView
import app.security.SslPinning
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import timber.log.Timber

val paywayHttpClientDefinition: Definition<OkHttpClient> = {
    val interceptor = get<AltApiKeyInterceptor>()
    val errorInterceptor = get<ErrorInterceptor>()
    val configBuilder = get<Gson>()
    val pref = get<ContentView>()

    // Pins for the API host come from the stored JSON config; an empty pinner disables pinning.
    val pinnerBuilder = CertificatePinner.Builder()
    try {
        // The JSON comes from pref.getToken(); a null parse result or a null data list ends the
        // chain through the safe calls, leaving no pins.
        configBuilder.fromJson(pref.getToken(), SslPinning.Config::class.java)?.data?.find {
            // The domain match ignores case, and only the first matching entry is used.
            it.domain.equals("app.payments.example", true)
        }?.run {
            // Every signature of that entry is added as a pin for the host.
            pinnerBuilder.add("app.payments.example", *signatures.toTypedArray())
        }
    } catch (e: IllegalArgumentException) {
        // A pin string that the builder rejects, or malformed JSON, is logged instead of stopping
        // client creation.
        Timber.e(e)
    } catch (e: JsonSyntaxException) {
        Timber.e(e)
    }

    HttpClientFactory.client.newBuilder()
        .certificatePinner(pinnerBuilder.build())
        .addInterceptor(errorInterceptor)
        .addInterceptor(interceptor)
        .build()
}
