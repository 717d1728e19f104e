package app.di

import app.analytics.AnalyticsHolder
import app.api.PosApi
import app.api.PushNotifyApi
import app.config.ConfigBuilder
import app.crypto.HmacPasswordEncryptor
import app.events2.EventHub
import app.network.AltApiKeyInterceptor
import app.network.ApiKeyInterceptor
import app.network.ErrorInterceptor
import app.network.PreferenceHeaderInterceptor
import app.preferences.ContentView
import app.preferences.NewFeaturesStore
import app.preferences.WidgetSalesStore
import app.preferences.WidgetStore
import com.daltabex.payway.data.db.AppDatabase
import com.squareup.picasso.Picasso
import countdown.PreferenceRxFactory
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    // All three clients are OkHttpClient, so only their names tell them apart. An unqualified
    // OkHttpClient lookup matches none of them.
    single<OkHttpClient>(named("PAYWAY_OKHTTP_CLIENT"), definition = PaywayHttpClientFactory)
    single<OkHttpClient>(named("DIGITAL_API_SERVICE_OKHTTP_CLIENT"), definition = DefaultHttpClientFactory)
    // Unlike the two clients above, this is a factory, so every lookup builds a separate client.
    factory<OkHttpClient>(named("PICASSO_OKHTTP_CLIENT"), definition = TokenHttpClientFactory)
    single<PosApi>(definition = PaywayApiFactory)
    single<PushNotifyApi>(definition = DigitalApiFactory)
    single<ContentView>(definition = SessionManagerFactory)
    single<NewFeaturesStore>(definition = WalletServiceDefinition)
    // Registered under WidgetStore. StaticSolvaTraStore itself has no binding of its own.
    single<WidgetStore>(definition = WalletServiceDefinitionB)
    single<WidgetSalesStore>(definition = ServiceDefinitionC)
    single<HmacPasswordEncryptor>(definition = SingletonServiceDefinition)
    single<ConfigBuilder>(definition = SharedClientProvider)
    single<AltApiKeyInterceptor>(definition = CacheProviderFactory)
    single<ApiKeyInterceptor>(definition = CacheRepositoryProvider)
    single<ErrorInterceptor>(definition = PaymentServiceProvider)
    // This is a factory, not a single, so each lookup gets a new interceptor, unlike the other
    // interceptors above.
    factory<PreferenceHeaderInterceptor>(definition = AccountRepositoryFactory)
    factory<Picasso>(definition = PicassoFactory)
    single<EventHub>(definition = SessionSingletonDefinition)
    single<AnalyticsHolder>(definition = AnalyticsSingletonDefinition)
    single<PreferenceRxFactory>(definition = ImageLoaderSingletonDefinition)
    single<AppDatabase>(definition = AppDatabaseFactory)
}
