/*
 * Derives an OkHttpClient from the shared base client that adds only PreferenceHeaderInterceptor,
 * with no error interceptor and no certificate pinning.
 */
package app.di

import app.network.HttpClientFactory
import app.network.PreferenceHeaderInterceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

val tokenHttpClientDefinition: Definition<OkHttpClient> = {

    val interceptor = get<PreferenceHeaderInterceptor>()
    HttpClientFactory.client.newBuilder()
        .addInterceptor(interceptor)
        .build()

}
