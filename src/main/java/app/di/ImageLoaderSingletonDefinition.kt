/*
 * Builds a new PreferenceRxFactory from the scope's ContentView and EventHub, passed positionally
 * in that order; the runtime parameters are never read.
 */
package app.di

import app.events2.EventHub
import app.preferences.ContentView
import countdown.PreferenceRxFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderSingletonDefinition : (Scope, ParametersHolder) -> PreferenceRxFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferenceRxFactory =
        PreferenceRxFactory(
            scope.get<ContentView>(),
            scope.get<EventHub>()
        )
}
