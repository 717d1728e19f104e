/*
 * Koin definition that creates the Retrofit PosApi for the main app API base path.
 */
package app.di

import app.api.PosApi
import app.network.HttpClientFactory
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Calls go through the OkHttpClient registered under PAYWAY_OKHTTP_CLIENT, the pinned client.
 */
val paywayApiDefinition: Definition<PosApi> = {
    HttpClientFactory.createRetrofit(
        baseUrl = "https://app.payments.example/api/app/",
        client = get(named("PAYWAY_OKHTTP_CLIENT"))
    ).create(PosApi::class.java)
}
