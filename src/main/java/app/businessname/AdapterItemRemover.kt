/*
 * Given an index, clears the fragment's document path, then removes that adapter item and reports
 * the removal.
 */
package app.businessname

internal class AdapterItemRemover(private val fragment: BusinessNameSetupFragment) : (Int) -> Unit {
  override fun invoke(removedIndex: Int) {
    fragment.documentFilePath = ""
    fragment.adapter.items.removeAt(removedIndex)
    fragment.adapter.notifyItemRemoved(removedIndex)
  }
}
