/*
 * View holder over a DetailSheetBinding that exposes its ItemActionListener to Java as a plain
 * field.
 */
package app.feature.runner

import app.ui.adapter.ItemActionListener
import app.ui.binding.DetailSheetBinding
import app.ui.listener.BaseViewHolder

class JobRunner(
    private val binding: DetailSheetBinding,
    @JvmField val listener: ItemActionListener,
) : BaseViewHolder(binding)
