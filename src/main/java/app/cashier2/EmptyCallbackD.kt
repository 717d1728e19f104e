/*
 * Callback with no parameters that does nothing when invoked.
 */
package app.cashier2

import kotlin.jvm.functions.Function0

internal object EmptyCallbackD : Function0<Unit> {
    override fun invoke() {
    }
}
