/*
 * Copies the given list into an ArrayList subclass, and only its add(element) and removeAt(index)
 * overrides report to the collector.
 */
package windows

import android.view.View

/**
 * Turns the window manager's list of window root views into one that reports every added and
 * removed view to [collector], keeping the views already in the list.
 */
internal class ViewListTransformer(private val collector: ViewCollector) :
    (ArrayList<View>) -> ArrayList<View> {

    override fun invoke(currentViews: ArrayList<View>): ArrayList<View> =
        object : ArrayList<View>(currentViews) {
            override fun add(element: View): Boolean {
                // The view is reported before it enters the list.
                collector.onViewChanged(element, true)
                return super.add(element)
            }

            override fun removeAt(index: Int): View {
                val removed = super.removeAt(index)
                // The view is reported after removal, with the view that was removed. A bad index
                // throws before anything is reported.
                collector.onViewChanged(removed, false)
                return removed
            }
        }
}
