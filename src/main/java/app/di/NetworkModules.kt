/*
 * Declares the Koin module for HTTP clients, the two server APIs, stored preferences,
 * interceptors, image loading, events, analytics and the Room-based AppDatabase. Most entries are
 * singles, built once on first request and reused; the Picasso client, the
 * PreferenceHeaderInterceptor and Picasso itself are factories, built anew per request. Three
 * OkHttpClient bindings coexist only because each carries a distinct named qualifier, and
 * consumers must ask with the same name. Definitions elsewhere, such as WalletServiceDefinition
 * and ServiceDefinitionC, resolve the Gson single from here.
 */
package app.di

import app.analytics.config.AnalyticsLogger
import app.api.PosApi
import app.api.PushNotifyApi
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
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import countdown.PreferenceRxFactory
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import app.notifications.repository.NotificationRepository
import org.koin.dsl.module

val networkModule = module {
    // The qualifier string must match exactly at the lookup site; an unqualified
    // get<OkHttpClient>() matches none of these three.
    single<OkHttpClient>(named("PAYWAY_OKHTTP_CLIENT"), definition = paywayHttpClientDefinition)
    single<OkHttpClient>(named("DIGITAL_API_SERVICE_OKHTTP_CLIENT"), definition = defaultHttpClientDefinition)
    // As a factory, every request for this name builds a new OkHttpClient, unlike the two singles
    // above.
    factory<OkHttpClient>(named("PICASSO_OKHTTP_CLIENT"), definition = tokenHttpClientDefinition)
    single<PosApi>(definition = paywayApiDefinition)
    single<PushNotifyApi>(definition = digitalApiDefinition)
    // HistoryViewModelDefinition resolves this single as the preference store for
    // SearchTransactionViewModel.
    single<ContentView>(definition = sessionManager)
    single<NewFeaturesStore>(definition = WalletServiceDefinition)
    // Registered under WidgetStore. StaticSolvaTraStore itself has no binding of its own.
    single<WidgetStore>(definition = WalletServiceDefinitionB)
    single<WidgetSalesStore>(definition = ServiceDefinitionC)
    single<HmacPasswordEncryptor>(definition = SingletonServiceDefinition)
    single<Gson>(definition = SharedClientProvider)
    single<AltApiKeyInterceptor>(definition = CacheProviderFactory)
    single<ApiKeyInterceptor>(definition = CacheRepositoryProvider)
    single<ErrorInterceptor>(definition = PaymentServiceProvider)
    // Factories here mean every client that asks for this interceptor or Picasso gets a new
    // instance.
    factory<PreferenceHeaderInterceptor>(definition = AccountRepositoryFactoryDefinition)
    factory<Picasso>(definition = PicassoFactoryDefinition)
    single<EventHub>(definition = SessionSingletonDefinition)
    single<AnalyticsLogger>(definition = AnalyticsSingletonDefinition)
    single<PreferenceRxFactory>(definition = ImageLoaderSingletonDefinition)
    single<AppDatabase>(definition = appDatabase)
    // In-app notifications that FragmentHostActivity forwards: the hub's NotificationReceived events.
    single { NotificationRepository(get()) }
}
