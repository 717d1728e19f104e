/*
 * View holder for a radio option row whose CheckTransition is built only on the first access of
 * lazyTransition.
 */
package outlet.switcher

import app.ui.listener.BaseViewHolder
import app.ui.binding.RadioOptionBinding

class OutletAdapter(
    binding: RadioOptionBinding
) : BaseViewHolder(binding) {

    val binding = binding

    val lazyTransition = lazy {
        CheckTransition(binding.radio, binding.title)
    }

}
