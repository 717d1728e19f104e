/*
 * Lets an AppBarLayout be dragged only while the shared boolean reference is true, read fresh on
 * every drag check.
 */
package dashboard

import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref

class AppBarCanDragCallback(private val state: Ref.BooleanRef) : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return state.element
    }

}
