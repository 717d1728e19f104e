/*
 * Sets up the home navigation drawer's header and footer, and maps menu keys to items for the home
 * fragment and the drawer toggle. The constructor inflates both views into the menu's containers,
 * sets the divider and fills in the version text. Callers later set account, which decides whether
 * any key maps to an item. The stored new-feature flags are read lazily once, and the toggle
 * changes and saves that same map.
 */
package app.home.actions

import android.view.Gravity
import android.view.LayoutInflater
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import app.merchant.model.MerchantProfileResponse
import app.preferences.NewFeaturesStore
import app.ui.binding.ViewNavFooterBinding
import app.ui.binding.ViewNavProfileBinding
import app.ui.helpers.UiFlags
import app.ui.signout.SignOutHostFragment
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.NavigationMenuView
import com.daltabex.payway.feature.home.HomeFragment

class NavDrawerController(
    @JvmField
    val navMenuView: NavigationMenuView,
    val fragment: HomeFragment,
    val appNewFeaturesPreference: NewFeaturesStore
) {

    // Binding of the drawer header
    val drawerBinding: ViewNavProfileBinding
    /**
     * Stays null until set from outside; while it is null, findMenuItemByKey returns null for
     * every key.
     */
    var account: MerchantProfileResponse? = null
    var drawerToggle: NavDrawerToggle? = null
    /**
     * Read from the store only on first use; NavDrawerToggle writes into this same map and saves
     * it back.
     */
    val appNewFeatures: Lazy<Map<String, Boolean>?> = lazy { appNewFeaturesPreference.getFeatures() }

    init {
        // Inflate the custom header for the navigation menu
        val profileView = LayoutInflater.from(navMenuView.context).inflate(R.layout.view_nav_profile, navMenuView, false)
        drawerBinding = ViewNavProfileBinding.bind(profileView)

        // Inflate the custom footer for the navigation menu
        val footerView = LayoutInflater.from(navMenuView.context).inflate(R.layout.view_nav_footer, navMenuView, false)
        val footerBinding = ViewNavFooterBinding.bind(footerView)

        navMenuView.binding.rightContainer.addView(profileView)
        navMenuView.binding.leftContainer.addView(footerView)

        if (UiFlags.isNavDividerHidden) {
            // false hides the divider at once, with no fade, while the view is being built.
            drawerBinding.divider.hideWithFade(false)
        } else {
            drawerBinding.divider.fadeIn()
        }

        val versionName = "v1.1.0.227".drop(1)
        footerBinding.txtAppVersion.text = footerBinding.txtAppVersion.context.getString(R.string.version, versionName)
    }

    fun closeDrawerIfOpen(): Boolean {
        // The menu must sit directly inside a DrawerLayout, or this cast throws
        // ClassCastException.
        val drawerLayout = navMenuView.parent as DrawerLayout

        val drawerIsOpen = drawerLayout.isDrawerOpen(Gravity.START)

        if (drawerIsOpen) {
            drawerLayout.closeDrawers()
        }
        // Returns true only when the start drawer was open; closeDrawers closes every open drawer,
        // not only that one.
        return drawerIsOpen
    }

    fun findMenuItemByKey(menuKey: String): HomeMenuItem? {
        val isShowManageBusinessMenu = account?.user?.isMerchant == true
        // Only merchant accounts map keys, and only the SERVICES and MANAGE_BUSINESS keys match;
        // any other key gives null.
        if (isShowManageBusinessMenu) {
            if (menuKey == HomeMenuItem.SERVICES.preferenceKey) {
                return HomeMenuItem.SERVICES
            }
            if (menuKey == HomeMenuItem.MANAGE_BUSINESS.preferenceKey) {
                return HomeMenuItem.MANAGE_BUSINESS
            }
        }

        return null
    }

    fun replaceDrawerContent() {
        // Add the sign-out host fragment into the drawer layout
        fragment.childFragmentManager.commit {
            // No tag and no back stack entry, so each call adds one more SignOutHostFragment.
            add(R.id.drawerLayout, SignOutHostFragment())
        }
    }
}
