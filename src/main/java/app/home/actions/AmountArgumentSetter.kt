/*
 * Stores the given amount under the "AMOUNT" key of whatever Bundle it is invoked with.
 */
package app.home.actions

import android.os.Bundle

class AmountArgumentSetter(private val amount: CharSequence) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {

        bundle.putCharSequence("AMOUNT", amount)

    }

}
