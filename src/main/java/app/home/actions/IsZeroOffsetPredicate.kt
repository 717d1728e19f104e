/*
 * Tests whether the home fragment's amount is exactly 0.0, using floating-point equality.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment

class IsZeroOffsetPredicate(private val homeFragment: HomeFragment) : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean): Boolean {
        return 0.0 == homeFragment.amount
    }
}
