/*
 * Builds the network ErrorInterceptor in Koin's (Scope, ParametersHolder) form. EventHub, Gson and
 * ContentView come from the scope, and resolution fails if any of them is unregistered. A new
 * WeekDayFormatter is made on every call, and the parameters argument is ignored.
 */
package app.di

import app.dispatch.WeekDayFormatter
import app.events2.EventHub
import app.network.ErrorInterceptor
import app.preferences.ContentView
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentServiceProvider : (Scope, ParametersHolder) -> ErrorInterceptor {
    /**
     * The event hub, serializer and preferences come from the scope by type; the error wrapper
     * holds no state, so each interceptor gets its own.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorInterceptor =
        ErrorInterceptor(scope.get<EventHub>(), scope.get<Gson>(), scope.get<ContentView>(), WeekDayFormatter())
}
