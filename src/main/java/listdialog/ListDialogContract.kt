/*
 * Lets callers ask a list dialog to reload its data.
 */
package listdialog

/**
 * A dialog that shows a loaded list: [onRefresh] loads the list again from its first page.
 */
interface ListDialogContract {
    fun onRefresh()
}
