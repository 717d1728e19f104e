/*
 * Builds the join-cashback popup: each call registers the button as an observer of its own
 * lifecycle, then wraps the button's popup layout in a full-width, content-height window that does
 * not take focus.
 */
package cashback

import android.view.ViewGroup
import android.widget.PopupWindow
import com.daltabex.payway.R
import com.daltabex.payway.feature.cashback.widget.JoinCashbackFloatingButton

internal class JoinCashbackPopupFactory(
    private val button: JoinCashbackFloatingButton
) : () -> PopupWindow {

    override fun invoke(): PopupWindow {
        button.lifecycle.addObserver(button)
        return PopupWindow(
            button.popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false,
        ).apply {
            isOutsideTouchable = false
            isTouchable = true
            animationStyle = R.style.PopUpAnimation
        }
    }
}
