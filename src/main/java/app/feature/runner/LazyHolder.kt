/*
 * View holder over an AvatarCardBinding3 whose StatusItem is created on first access and then
 * reused.
 */
package app.feature.runner

import app.ui.binding.AvatarCardBinding3
import app.ui.listener.BaseViewHolder
import status.StatusItem

class LazyHolder(
    val client: AvatarCardBinding3
) : BaseViewHolder(client) {

    val factory: StatusItem by lazy { StatusItem() }

}
