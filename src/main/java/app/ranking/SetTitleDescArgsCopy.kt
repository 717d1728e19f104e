/*
 * Writes TITLE and DESC exactly as SetTitleDescArgs does, for SaleSummaryBottomSheet's arguments.
 */
package app.ranking

import android.os.Bundle

class SetTitleDescArgsCopy(
    val title: String,
    val description: String
) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        args.putString("TITLE", title)
        args.putString("DESC", description)
    }
}
