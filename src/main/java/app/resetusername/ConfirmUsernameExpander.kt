/*
 * Collapses the toolbar's app bar while the confirm-username field is shown and expands it
 * otherwise.
 */
package app.resetusername

import app.ui.binding.UsernameScreenBinding

class ConfirmUsernameExpander(private val binding: UsernameScreenBinding) : Function1<Boolean, Unit> {

    override fun invoke(showConfirm: Boolean) {
        binding.toolbarSection.contentAppBar.setExpanded(!showConfirm)
    }
}
