package app.network

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Factory for creating configured HTTP clients
 * Encapsulates client configuration logic
 */
object HttpClientFactory {

    /**
     * The system property payway.baseUrl (for example http://127.0.0.1:8080), read once when this
     * object is first used, moves every API to that scheme, host and port for local runs and
     * tests; each base URL keeps its path. Unset, the base URLs are used as written.
     */
    private val baseUrlOverride: HttpUrl? = System.getProperty("payway.baseUrl")?.toHttpUrlOrNull()

    /**
     * Built once on first access of this object; connect, read and write timeouts all use the same
     * value.
     */
    val client: OkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(1, TimeUnit.MINUTES)
        readTimeout(1, TimeUnit.MINUTES)
        writeTimeout(1, TimeUnit.MINUTES)
        build()
    }

    /**
     * Uses the client passed in, not the shared one above, and builds a new Retrofit on every
     * call.
     */
    fun <O : OkHttpClient> createRetrofit(
        baseUrl: String,
        client: O
    ): Retrofit {
        val builder = Retrofit.Builder()
        val url = baseUrl.toHttpUrl()
        builder.baseUrl(baseUrlOverride?.let { url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: url)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        builder.client(client)
        return builder.build()
    }
}
