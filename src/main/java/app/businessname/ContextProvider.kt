/*
 * Supplies the fragment's context on demand; requireContext throws if the fragment is detached.
 */
package app.businessname

import android.content.Context

class ContextProvider(private val fragment: BusinessNameSetupFragment2) : () -> Context {
  override fun invoke(): Context {
    return fragment.requireContext()
  }
}
