/*
 * Row holder that exposes its AvatarRowBinding; its view type constant is 0.
 */
package payment.ui

import app.ui.binding.AvatarRowBinding
import app.ui.listener.BaseViewHolder

class ContentViewHolder(val binding: AvatarRowBinding) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
