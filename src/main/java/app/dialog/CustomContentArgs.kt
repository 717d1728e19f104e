/*
 * Writes an announcement Content into a Bundle under ARG_CUSTOM_CONTENT, as the setArgs block that
 * newInstance(content) uses and bindContent reads back.
 */
package app.dialog

import android.os.Bundle
import app.dialog.AnnouncementBottomSheetDialogFragment.Companion.ARG_CUSTOM_CONTENT

internal class CustomContentArgs(
    private val customContent: AnnouncementBottomSheetDialogFragment.Content
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable(ARG_CUSTOM_CONTENT, customContent)
    }
}
