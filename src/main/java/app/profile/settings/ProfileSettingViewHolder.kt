/*
 * Wraps one settings row's ToggleRowBinding and exposes it as a Java field to the adapter.
 */
package app.profile.settings

import app.ui.binding.ToggleRowBinding
import app.ui.listener.BaseViewHolder

class ProfileSettingViewHolder(@JvmField val binding: ToggleRowBinding) : BaseViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
