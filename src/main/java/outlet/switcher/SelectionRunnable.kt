/*
 * Both indices are checked against the current items, so a shrunk list skips stale rows. When the
 * selection did not move, that one row is notified once.
 */
package outlet.switcher

/**
 * Posted after the selected index changes: rebinds the row that lost the selection and the row
 * that gained it.
 */
class SelectionRunnable(
    private val adapter: SingleCheckOptionAdapter,
    private val previousIndex: Int
) : Runnable {
    override fun run() {
        if (previousIndex in adapter.items.indices) adapter.notifyItemChanged(previousIndex)
        val current = adapter.currentIndex
        if (current != previousIndex && current in adapter.items.indices) adapter.notifyItemChanged(current)
    }
}
