/*
 * Returns the fragment's context on each call through requireContext.
 */
package app.businessname

import android.content.Context

class ContextSupplier(private val fragment: BusinessNameSetupFragment) : () -> Context {
    override fun invoke() = fragment.requireContext()
}
