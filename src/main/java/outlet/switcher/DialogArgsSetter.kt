/*
 * Function object that writes dialog options into a Bundle under fixed keys, for use wherever a
 * (Bundle) -> Unit is expected.
 */
package outlet.switcher

import android.os.Bundle
import app.merchant.model.BusinessProfileResponse

class DialogArgsSetter(
    val isMerchantRole: Boolean,
    val isInvisibleDismiss: Boolean,
    val businessSummary: BusinessProfileResponse.BusinessProfileSummary?,
    val markItemSelected: Boolean,
    val title: String?
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("IS_MERCHANT_ROLE", isMerchantRole)
        bundle.putBoolean("IS_INVISIBLE_DISMISS", isInvisibleDismiss)

        // Null optional values are skipped, so their key is absent rather than holding null.
        if (businessSummary != null) {
            bundle.putParcelable("BUSINESS_SUMMARY", businessSummary)
        }

        bundle.putBoolean("MARK_ITEM_SELECTED", markItemSelected)

        if (title != null) {
            bundle.putString("TITLE", title)
        }
    }
}
