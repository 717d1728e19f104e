/*
 * Puts title and description under TITLE and DESC, the keys SaleSummaryBottomSheet reads.
 */
package app.ranking

import android.os.Bundle

class SetTitleDescArgs(
    val title: String,
    val description: String
) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        args.putString("TITLE", title)
        args.putString("DESC", description)
    }
}
