/*
 * Builds the WidgetSalesStore as a WidgetSalesStorePrefs backed by the Android Context and Gson
 * from the container. networkModule registers it as a single, so this runs once and the instance
 * is reused.
 */
package app.di

import android.content.Context
import com.google.gson.Gson
import app.preferences.WidgetSalesStore
import app.preferences.WidgetSalesStorePrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin singleton definition creating the [WidgetSalesStore]. */
object ServiceDefinitionC : Lambda<WidgetSalesStore>(2), (Scope, ParametersHolder) -> WidgetSalesStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetSalesStore {
        return WidgetSalesStorePrefs(context = scope.get<Context>(), gson = scope.get<Gson>())
    }
}
