/*
 * Writes the year string under YEAR, a key TopRankingOutletsDialog reads.
 */
package app.ranking

import android.os.Bundle

class SetYearArgs(val year: String) : Function1<Bundle, Unit> {
    override fun invoke(args: Bundle) {
        args.putString("YEAR", year)
    }
}
