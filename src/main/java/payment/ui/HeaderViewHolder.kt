/*
 * Header row holder that only passes its binding to the base.
 */
package payment.ui

import app.ui.binding.RootOnlyBinding
import app.ui.listener.BaseViewHolder

class HeaderViewHolder(binding: RootOnlyBinding) : BaseViewHolder(binding) {
}
