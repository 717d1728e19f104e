/*
 * Builds the NewFeaturesStore as its nested NewFeaturesPrefs type, using the Android Context and
 * the Gson single; networkModule binds it as a single, so only one instance is created.
 */
package app.di

import android.content.Context
import com.google.gson.Gson
import app.preferences.NewFeaturesStore
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin singleton definition creating the [NewFeaturesStore]. */
object WalletServiceDefinition : Lambda<NewFeaturesStore>(2), (Scope, ParametersHolder) -> NewFeaturesStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NewFeaturesStore {
        return NewFeaturesStore.NewFeaturesPrefs(context = scope.get<Context>(), gson = scope.get<Gson>())
    }
}
