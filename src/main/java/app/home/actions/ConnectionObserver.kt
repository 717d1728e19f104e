/*
 * Reacts to connectivity changes on the home screen and defers the work through the fragment's
 * pending tasks until the fragment is started, so views are touched only while the fragment is
 * started. On reconnect it switches the connection banner to a supernova-tinted "connecting" look,
 * plays a one-shot animation with a ConnectionViewAnimatorListener attached, and re-enables amount
 * input. It then picks the screen to show from the merchant's deactivation flags. When the
 * connection is lost, it shows the no-connection state.
 */
package app.home.actions

import app.cashier.ui.ConnectionViewAnimatorListener
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.HomeFragment
import androidx.core.content.ContextCompat
import app.util.BundleUtils

class ConnectionObserver(private val homeFragment: HomeFragment) : Function1<Boolean, Unit> {
    public override fun invoke(isConnected: Boolean) {
        homeFragment.pendingTasks.runWhenStarted {
            if (isConnected) {
                val connectionView = homeFragment.binding.contentInclude.connectionView
                val textColor = ContextCompat.getColor(connectionView.context, R.color.charcoal)
                val connectionBinding = connectionView.binding
                // Listeners from an earlier run are cleared first, so repeated reconnects do not
                // stack callbacks on the same animation view.
                connectionBinding.animation.removeAllAnimatorListeners()
                val backgroundTint =
                    ContextCompat.getColorStateList(connectionView.context, R.color.supernova)
                connectionBinding.container.backgroundTintList = backgroundTint
                val title = connectionView.context.getText(R.string.title_connecting)
                val titleView = connectionBinding.titleText
                titleView.text = title
                val description = connectionView.context.getText(R.string.desc_connecting)
                val descriptionView = connectionBinding.descriptionText
                descriptionView.text = description
                titleView.setTextColor(textColor)
                descriptionView.setTextColor(textColor)
                val animationView = connectionBinding.animation
                animationView.setAnimation(R.raw.connecting)
                // A repeat count of zero plays the connecting animation once instead of looping
                // it.
                animationView.repeatCount = 0
                BundleUtils.playAnimation(animationView)
                val animatorListener = ConnectionViewAnimatorListener(connectionView)
                animationView.addAnimatorListener(animatorListener)
                homeFragment.setAmountInputEnabled(true)
                // The order of the branches matters. A merchant that is neither deactivated nor
                // awaiting deactivation gets the verified view, and a deactivated one gets the
                // deactivated cashier. The remaining case, where deactivation is requested but not
                // yet done, only refreshes the content.
                if (!homeFragment.account.merchant.isDeactivated &&
                    !homeFragment.account.merchant.isDeactivationRequested)
                    homeFragment.showVerifiedBusiness()
                else if (homeFragment.account.merchant.isDeactivated)
                    homeFragment.showDeactivatedCashier()
                else
                    homeFragment.refreshContent()
            } else homeFragment.showNoConnection()
        }
    }
}
