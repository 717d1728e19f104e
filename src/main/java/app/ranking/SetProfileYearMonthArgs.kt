/*
 * Fills in one Bundle all three keys TopRankingOutletsDialog reads: BUSINESS_PROFILE_ID, YEAR and
 * MONTH.
 */
package app.ranking

import android.os.Bundle

class SetProfileYearMonthArgs(
    val profileId: String,
    val year: String,
    val month: String
) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        args.putString("BUSINESS_PROFILE_ID", profileId)
        args.putString("YEAR", year)
        args.putString("MONTH", month)
    }
}
