/*
 * Holds a process-wide, lazily resolved ContentView and five mutable feature flags that all start
 * false.
 */
package app.ui.helpers

import app.preferences.ContentView
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

object KoinHolder : KoinComponent {
    /**
     * SYNCHRONIZED means concurrent first accesses resolve only once. Here this is KoinHolder,
     * which implements only KoinComponent, so the lookup goes through getKoin().
     */
    val koinLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val owner: KoinComponent = this
        if (owner is KoinScopeComponent) {
            owner.scope.get<ContentView>()
        } else {
            owner.getKoin().get<ContentView>()
        }
    }
    var velteMexPaymentEnabled = false
    var merchantKhmerNameEnabled = false
    var miniServicesEnabled = false
    var directPaymentLinkEnabled = false
    var deliveryEnabled = false
}
