package common

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.R

/** Small helpers shared by the avatar views. */
object CommonUtils {

    /** AvatarView's styleable attributes: index 0 the border colour, index 1 the border width. */
    @JvmField
    val AVATAR_VIEW_ATTRS: IntArray = R.styleable.AvatarView

    /** The view with [id] under [rootView], the way generated view bindings look it up. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, @IdRes id: Int): T? =
        ViewBindings.findChildViewById(rootView, id)

    /**
     * A numeric pattern taken from a phone number's digits (its last nine, so it fits a Long),
     * from which an avatar's background colour is derived. "0" when there are no digits.
     */
    @JvmStatic
    fun toColorPattern(phone: String): String =
        phone.filter { it.isDigit() }.takeLast(9).ifEmpty { "0" }
}
