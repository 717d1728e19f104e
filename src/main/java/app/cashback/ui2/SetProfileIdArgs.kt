/*
 * A Bundle-filling callback that writes only the business profile id argument.
 */
package app.cashback.ui2

import android.os.Bundle

class SetProfileIdArgs(
    private val businessProfileId: String,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
    }
}
