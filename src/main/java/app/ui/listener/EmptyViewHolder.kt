/*
 * Holder for an empty row. It is built either from a plain binding or from a section header, whose
 * title comes from titleRes, whose divider is hidden without animation and whose top margin is
 * zero.
 */
package app.ui.listener

import app.binding.SimpleViewBinding
import app.ui.binding.SectionHeaderBinding
import app.ui2.hideWithFade
import app.ui2.setVerticalMargins

class EmptyViewHolder : BaseViewHolder {

    constructor(
        binding: SimpleViewBinding,
    ) : super(binding)

    constructor(
        binding: SectionHeaderBinding,
        titleRes: Int,
    ) : super(binding) {
        binding.titleText.text = getContext().getString(titleRes)
        binding.dividerView.hideWithFade(false)
        binding.titleText.setVerticalMargins(topMargin = 0)
    }
}
