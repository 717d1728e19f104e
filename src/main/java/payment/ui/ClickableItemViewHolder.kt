/*
 * Row holder that exposes its CardImagesBinding; its view type constant is 0.
 */
package payment.ui

import app.ui.binding.CardImagesBinding
import app.ui.listener.BaseViewHolder

class ClickableItemViewHolder(val binding: CardImagesBinding) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
