/*
 * View holder pairing a text item binding with the listener for its clicks.
 */
package app.ui.list

import app.ui.binding.TextItemBinding
import app.ui.listener.BaseViewHolder

class ItemHolder(val itemBinding: TextItemBinding, val listener: OnItemClick<KeyItem>)
	: BaseViewHolder(itemBinding) {

	companion object {
		const val viewType = 0
	}
}
