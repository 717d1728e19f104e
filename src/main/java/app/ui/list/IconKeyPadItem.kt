package app.ui.list

import androidx.annotation.DrawableRes

/** A key shown as an icon instead of text. */
data class IconKeyPadItem(override val keyCode: Int, @DrawableRes val iconRes: Int) : KeyItem
