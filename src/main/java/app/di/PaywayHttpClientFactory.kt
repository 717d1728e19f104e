package app.di

import app.network.AltApiKeyInterceptor
import app.network.ErrorInterceptor
import app.network.HttpClientFactory
import app.preferences.ContentView
import app.security.SslPinning
import com.google.gson.JsonSyntaxException
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

val paywayHttpClientDefinition: Definition<OkHttpClient> = {
    val interceptor = get<AltApiKeyInterceptor>()
    val errorInterceptor = get<ErrorInterceptor>()
    val configBuilder = get<ji.j_2>()
    val pref = get<ContentView>()

    // Pins for the API host come from the stored JSON config; an empty pinner disables pinning.
    val pinnerBuilder = CertificatePinner.Builder()
    try {
        configBuilder.b(SslPinning.Config::class.java, pref.getToken())?.data?.find {
            it.domain.equals("app.payments.example", true)
        }?.run {
            pinnerBuilder.add("app.payments.example", *signatures.toTypedArray())
        }
    } catch (e: IllegalArgumentException) {
        mq.a_2.c(e)
    } catch (e: JsonSyntaxException) {
        mq.a_2.c(e)
    }

    HttpClientFactory.client.newBuilder()
        .certificatePinner(pinnerBuilder.build())
        .addInterceptor(errorInterceptor)
        .addInterceptor(interceptor)
        .build()
}
