/*
 * Drawer toggle for the home toolbar that clears new-feature markers on menu items each time the
 * drawer opens. It reads the flag map the controller holds and turns keys into menu items through
 * the controller. If any marker was cleared, it changes the toolbar icon and saves the map.
 */
package app.home.actions

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.BaseActivity
import com.daltabex.payway.R

class NavDrawerToggle(
    val activity: BaseActivity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    val drawerController: NavDrawerController
) : ActionBarDrawerToggle(
    activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
) {

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)

        val updateToolbarIcon = { updated: Boolean ->
            if (updated) {
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_drawer_menu)
            }
        }

        // The cast lets flags be written back into the same map the controller holds, so later
        // openings see the change.
        @Suppress("UNCHECKED_CAST")
        val appNewFeatures: MutableMap<String, Boolean>? =
            drawerController.appNewFeatures.value as MutableMap<String, Boolean>?

        var hasNewFeaturesViewed = false
        appNewFeatures?.let { features ->
            features.entries.forEach { entry ->
                val isViewed = entry.value
                // Only entries set to true are handled, and each one matched is set to false
                // below, so the next opening does not clear it again.
                if (isViewed) {
                    val key = entry.key
                    // Find the matching menu enum item
                    val menuItem = drawerController.findMenuItemByKey(key)
                    if (menuItem != null) {
                        // findMenuItemByKey returns only an item whose preferenceKey equals the
                        // entry key, so this overwrites an existing key while iterating and adds
                        // no new one.
                        features[menuItem.preferenceKey] = false
                        drawerController.navMenuView.clearNewFeatureMenuItem(menuItem.menuId)
                        hasNewFeaturesViewed = true // Flag that we updated a feature
                    }
                }
            }

            // The indicator is changed only when a marker was cleared; otherwise the icon is left
            // as it is.
            updateToolbarIcon(hasNewFeaturesViewed)
            if (hasNewFeaturesViewed) {
                // Saved only after a change, so an opening that clears nothing writes nothing.
                drawerController.appNewFeaturesPreference.saveFeatures(features)
            }
        }
    }
}
