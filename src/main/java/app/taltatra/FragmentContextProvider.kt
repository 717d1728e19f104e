/*
 * Supplies the fragment's context on demand. requireContext throws IllegalStateException if the
 * fragment is not attached.
 */
package app.taltatra

import android.content.Context
import app.viewmodel.BaseViewModel

class FragmentContextProvider(

    private val fragment: AccountActivationFragment<BaseViewModel>

) : () -> Context {

    override fun invoke(): Context {
        return fragment.requireContext()
    }
}
