/*
 * Describes one menu entry by id, icon and title resources; isNewFeature and isEnabled can change
 * later and take part in equality.
 */
package menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuItem(
    val itemId: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    var isNewFeature: Boolean = false,
    val showDivider: Boolean = false,
    var isEnabled: Boolean = true
)
