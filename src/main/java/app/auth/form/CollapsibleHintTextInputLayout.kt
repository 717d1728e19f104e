/*
 * Extends TextInputLayout so that, when opted in, every invalidate also calls a non-public
 * TextInputLayout method, found once by reflection, with false. setCollapseHint switches the call
 * on or off. If the lookup fails, invalidate does nothing extra.
 */
package app.auth.form

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Method

open class CollapsibleHintTextInputLayout(context: Context, attributeSet: AttributeSet?) :
    TextInputLayout(context, attributeSet) {

    var collapseHintMethod: Method? = null
    private var collapseHint: Boolean = false

    init {
        getCollapseHintMethod()
    }

    private fun getCollapseHintMethod() {
        try {
            val collapseHintMethod: Method = TextInputLayout::class.java.getDeclaredMethod(
                "i",
                java.lang.Boolean.TYPE
            )
            collapseHintMethod.isAccessible = true
            this.collapseHintMethod = collapseHintMethod
        } catch (th: Throwable) {
            // lookup failure leaves collapseHintMethod unset
        }
    }

    final override fun invalidate() {
        super.invalidate()
        if (collapseHint) {
            // The safe call also covers invalidate running inside the superclass constructor, when
            // this field is still null.
            collapseHintMethod?.invoke(this, false)
        }
    }

    fun setCollapseHint(collapseHint: Boolean) {
        this.collapseHint = collapseHint
    }

}
