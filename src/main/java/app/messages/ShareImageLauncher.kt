/*
 * Starts a share chooser intent from the detail fragment for a result, keyed by the share-image
 * request code.
 */
package app.messages

import android.content.Intent
import com.daltabex.payway.R

internal class ShareImageLauncher(
    private val fragment: TransactionDetailFragment2
) : (Intent) -> Unit {
    override fun invoke(shareIntent: Intent) {
        fragment.startActivityForResult(
            shareIntent,
            R.id.REQUEST_CODE_SHARE_IMAGE
        )
    }
}
