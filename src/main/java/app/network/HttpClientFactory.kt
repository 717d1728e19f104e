package app.network

import binding.HeaderBinding
import content.HttpClient
import factory.CallAdapterFactory
import json.ConfigBuilder
import rest.RestClient
import util.ByteArrayConstants
import java.util.concurrent.TimeUnit

/**
 * Factory for creating configured HTTP clients
 * Encapsulates client configuration logic
 */
object HttpClientFactory {

    /**
     * Built once on first access of this object; connect, read and write timeouts all use the same
     * value.
     */
    val client: HttpClient = HttpClient.Builder().run {
        connectTimeout = ByteArrayConstants.timeoutOf(TimeUnit.MINUTES)
        readTimeout = ByteArrayConstants.timeoutOf(TimeUnit.MINUTES)
        writeTimeout = ByteArrayConstants.timeoutOf(TimeUnit.MINUTES)
        HttpClient(this)
    }

    /**
     * Uses the client passed in, not the shared one above, and builds a new RestClient on every
     * call.
     */
    fun <O : HttpClient> createRetrofit(
        url: String,
        client: O
    ): RestClient {
        val builder = RestClient.Builder()
        builder.baseUrl(url)
        builder.converterFactories.add(HeaderBinding())
        builder.callAdapterFactories.add(CallAdapterFactory(ConfigBuilder()))
        builder.client = client
        return builder.build()
    }
}
