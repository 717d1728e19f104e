/*
 * A Bundle-filling callback that writes the user as a parcelable and the business profile id under
 * their argument keys.
 */
package app.cashback.ui2

import android.os.Bundle
import app.merchant.model.UserSummary

class SetUserArgs(
    private val user: UserSummary,
    private val businessProfileId: String,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("ARG_USER", user)
        bundle.putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
    }
}
