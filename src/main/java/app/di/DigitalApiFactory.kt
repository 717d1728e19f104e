/*
 * Koin definition that creates the Retrofit PushNotifyApi for the digital web service host.
 */
package app.di

import app.api.PushNotifyApi
import app.network.HttpClientFactory
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Uses the OkHttpClient registered under the DIGITAL_API_SERVICE_OKHTTP_CLIENT qualifier.
 */
val digitalApiDefinition: Definition<PushNotifyApi> = {
    HttpClientFactory.createRetrofit(
        baseUrl = "https://digitalws.payments.example/",
        client = get(named("DIGITAL_API_SERVICE_OKHTTP_CLIENT"))
    )
        .create(PushNotifyApi::class.java)
}
