/*
 * Writes the month string into a Bundle under MONTH, a key TopRankingOutletsDialog reads.
 */
package app.ranking

import android.os.Bundle

class SetMonthArgs(val month: String) : Function1<Bundle, Unit> {
    override fun invoke(args: Bundle) {
        args.putString("MONTH", month)
    }
}
