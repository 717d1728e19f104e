/*
 * Maps a click to one of three BusinessProfileFragment actions, chosen by an int fixed when the
 * listener is built.
 */
package app.businessname

import android.view.View

/**
 * Clicks on the business profile form: [action] 0 opens the business category picker, 1 (the
 * confirm button) opens the preview of how the name and logo will look, whose save sends the
 * profile, and any other value opens the logo chooser.
 */
class BusinessProfileClick(
    private val fragment: BusinessProfileFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view is ignored; for example, 2 and -1 both open the logo chooser.
        when (action) {
            0 -> fragment.showCategoryDialog()
            1 -> fragment.showPreviewDialog()
            else -> fragment.showLogoChooser()
        }
    }
}
