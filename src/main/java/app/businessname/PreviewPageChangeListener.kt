/*
 * On each page selection, records the position in the dialog, refreshes its indicators and labels
 * the next button "save" on the last page and "next" elsewhere.
 */
package app.businessname

import androidx.viewpager2.widget.ViewPager2
import com.daltabex.payway.R

internal class PreviewPageChangeListener(private val dialog: BusinessProfilePreviewDialog) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    dialog.currentPage = position
    dialog.updateIndicators(position)
    // The index of the last page is itemCount - 1, so with 3 pages, position 2 shows save.
    dialog.binding.nextButton.text =
      when (dialog.currentPage) {
        dialog.adapter.itemCount - 1 -> dialog.getString(R.string.text_button_save)
        else -> dialog.getString(R.string.action_next)
      }
  }
}
