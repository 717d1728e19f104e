/*
 * Supplies Gson to Koin in definition form through the JsonProvider.serializer holder. The first
 * call that finds the holder empty builds a serializer and stores it there. Every later call
 * returns that stored instance, and the parameters argument is unused.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import json.JsonProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedClientProvider : (Scope, ParametersHolder) -> Gson {
    /**
     * Reuses the serializer that PayWayApp.getDataComponent stored, building the same kind (no
     * HTML escaping) when none exists yet, so Koin and AppPreferences share one instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        var serializer = JsonProvider.serializer
        if (serializer == null) {
            serializer = GsonBuilder().disableHtmlEscaping().create()
            JsonProvider.serializer = serializer
        }
        return serializer
    }
}
