/*
 * Derives an OkHttpClient from the shared HttpClientFactory.client and adds an error interceptor
 * and an API-key interceptor.
 */
package app.di

import app.network.ApiKeyInterceptor
import app.network.ErrorInterceptor
import app.network.HttpClientFactory
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

/**
 * newBuilder keeps the base client's settings; because interceptors run in the order added,
 * ErrorInterceptor wraps the API-key interceptor.
 */
val defaultHttpClientDefinition: Definition<OkHttpClient> = {
    val interceptor = get<ApiKeyInterceptor>()
    val errorInterceptor = get<ErrorInterceptor>()
    HttpClientFactory.client.newBuilder()
        .addInterceptor(errorInterceptor)
        .addInterceptor(interceptor)
        .build()
}
