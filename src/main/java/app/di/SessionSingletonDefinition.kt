/*
 * Returns the EventHub kept in the static EventHub.instance field; it makes and stores one only
 * when that field is null, so later calls reuse it.
 */
package app.di

import app.events2.EventHub
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionSingletonDefinition : (Scope, ParametersHolder) -> EventHub {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventHub {
        // Lazily creates the shared event hub on first use
        var eventHub = EventHub.instance
        if (eventHub == null) {
            eventHub = EventHub()
            EventHub.instance = eventHub
        }
        // If another path had already set EventHub.instance, that hub is returned and no new one
        // is made.
        return eventHub
    }
}
