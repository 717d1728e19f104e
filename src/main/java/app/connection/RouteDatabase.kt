/*
 * Records failed routes in insertion order; removal locks the database instance.
 */
package app.connection

import okhttp3.Route

class RouteDatabase {
  val failedRoutes = LinkedHashSet<Route>()

  @Synchronized
  fun removeRoute(route: Route) {
    failedRoutes.remove(route)
  }
}
