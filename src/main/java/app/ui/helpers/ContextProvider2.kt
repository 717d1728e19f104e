/*
 * Supplies the layout's current Context each time it is invoked.
 */
package app.ui.helpers

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

class ContextProvider2(private val layout: TextInputLayout) : () -> Context {

    override fun invoke(): Context = layout.context
}
