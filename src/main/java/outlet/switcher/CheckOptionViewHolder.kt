/*
 * Row holder exposing the OptionItemBinding that CheckOptionAdapter fills in.
 */
package outlet.switcher

import app.ui.binding.OptionItemBinding
import app.ui.listener.BaseViewHolder

class CheckOptionViewHolder(val binding: OptionItemBinding) : BaseViewHolder(binding)
