package app.di

import android.content.Context
import com.google.gson.Gson
import app.preferences.StaticSolvaTraStore
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin singleton definition creating the [StaticSolvaTraStore]. */
object WalletServiceDefinitionB : Lambda<StaticSolvaTraStore>(2), (Scope, ParametersHolder) -> StaticSolvaTraStore {

    /**
     * Bound in networkModule as WidgetStore, so consumers must request WidgetStore. A lookup for
     * StaticSolvaTraStore finds no binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StaticSolvaTraStore {
        return StaticSolvaTraStore(context = scope.get<Context>(), gson = scope.get<Gson>())
    }
}
