/*
 * Row holder that exposes its SearchBoxItemBinding and adds no behavior.
 */
package payment.ui

import app.ui.binding.SearchBoxItemBinding
import app.ui.listener.BaseViewHolder

class SimpleItemViewHolder(val binding: SearchBoxItemBinding) : BaseViewHolder(binding)
