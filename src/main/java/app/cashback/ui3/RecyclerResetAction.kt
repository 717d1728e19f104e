/*
 * Fades out the loading view's recycler list without a delay, then asks the tab fragment to show
 * its content.
 */
package app.cashback.ui3

import app.ui2.hideWithFade
import com.daltabex.payway.feature.management.outlet.fragment.BaseMerchantTabFragment

class RecyclerResetAction(private val fragment: BaseMerchantTabFragment<*>) : () -> Unit {

    override fun invoke() {
        val binding = fragment.binding
        binding.includedLoading.recyclerView.hideWithFade(false)
        fragment.showContent()
    }
}
