/*
 * Maps activation states to label and colour resources. ViewFinder.showStatus applies textRes,
 * while the background drawable is passed to it separately.
 */
package status

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.daltabex.payway.R

/** How an activation state is shown: its label and the colour of the label's background. */
enum class StatusStyle(@StringRes val textRes: Int, @ColorRes val colorRes: Int) {
    PENDING(R.string.status_pending, R.color.status_pending),
    ACTIVE(R.string.status_active, R.color.status_active),
    INACTIVE(R.string.status_inactive, R.color.status_inactive),
}
