/*
 * Supplies the add-outlet fragment's context on demand; requireContext throws if the fragment is
 * not attached.
 */
package app.cashback.ui3

import android.content.Context

class ContextProvider(private val fragment: AddOutletFragment) : Function0<Context> {

    override fun invoke() = fragment.requireContext()
}
