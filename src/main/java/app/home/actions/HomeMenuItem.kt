/*
 * Two drawer entries, each tied to a menu item id and a fixed key string; a new entry needs both.
 */
package app.home.actions

import com.daltabex.payway.R

/**
 * The navigation-drawer entries that can carry a "new" badge: menuId is the entry's menu item id,
 * preferenceKey the key its seen-flag is stored under in NewFeaturesStore.
 */
enum class HomeMenuItem(val menuId: Int, val preferenceKey: String) {
    SERVICES(R.id.menu_services, "services"),
    MANAGE_BUSINESS(R.id.menu_manage_business, "manage_business")
}
