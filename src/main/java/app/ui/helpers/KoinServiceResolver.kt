/*
 * Resolves a ContentView anew on each invoke, from the owner's own scope when the owner is a
 * KoinScopeComponent and from the global Koin container otherwise; nothing is cached.
 */
package app.ui.helpers

import app.preferences.ContentView
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinServiceResolver(private val koinOwner: KoinComponent) : () -> ContentView {
    override fun invoke(): ContentView {
        val service = if (koinOwner is KoinScopeComponent) {
            koinOwner.scope.get<ContentView>()
        } else {
            koinOwner.getKoin().get<ContentView>()
        }
        return service
    }
}
