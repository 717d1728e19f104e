/*
 * Single-method callback for view clicks; as a fun interface it accepts a lambda.
 */
package app.listener

import android.view.View

fun interface ClickListener {
    fun onViewClick(view: View)
}
