/*
 * Hides the profile name text without animation once the image loads, and brings it back through
 * fadeIn when loading fails.
 */
package app.cashier.ui

import com.squareup.picasso.Callback
import com.daltabex.payway.ui.widget.UserProfileView
import app.ui2.fadeIn
import app.ui2.hideWithFade

class PicassoPlaceholderCallback(private val view: UserProfileView) : Callback {

    override fun onSuccess() = view.binding.nameText.hideWithFade(animate = false)

    override fun onError(e: Exception) = view.binding.nameText.fadeIn(false)
}
