/*
 * Stores profileId under BUSINESS_PROFILE_ID, the key TopRankingOutletsDialog reads on view
 * creation.
 */
package app.ranking

import android.os.Bundle

class SetProfileIdArgs(
    val profileId: String
) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        args.putString("BUSINESS_PROFILE_ID", profileId)
    }
}
