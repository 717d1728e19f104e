/*
 * Section header that hides its title with hideWithFade and fades the divider in once, when the
 * holder is created, not on each bind.
 */
package app.transactions.adapter

import app.ui.binding.SectionHeaderBinding
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.hideWithFade

class RefundHistoryViewHolder(binding: SectionHeaderBinding)
    : BaseViewHolder(binding) {

    init {
        binding.titleText.hideWithFade(false)
        binding.dividerView.fadeIn()
    }
}
