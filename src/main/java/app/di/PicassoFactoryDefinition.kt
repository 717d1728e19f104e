/*
 * Builds a Picasso image loader from the scope's Context and a separately qualified OkHttpClient,
 * with in-memory caching and no debug indicators.
 */
package app.di

import android.content.Context
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PicassoFactoryDefinition : (Scope, ParametersHolder) -> Picasso {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Picasso {
        val context: Context = scope.get()
        // Uses the client registered under the qualifier PICASSO_OKHTTP_CLIENT, not the
        // unqualified OkHttpClient; without that named definition this get throws.
        val okHttpClient: OkHttpClient = scope.get(named("PICASSO_OKHTTP_CLIENT"))
        // The LruCache is sized by Picasso from the context, and OkHttp3Downloader routes every
        // image request through the qualified client.
        return Picasso.Builder(context)
            .indicatorsEnabled(false)
            .memoryCache(LruCache(context))
            .downloader(OkHttp3Downloader(okHttpClient))
            .build()
    }
}
