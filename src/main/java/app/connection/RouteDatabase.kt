package app.connection

import content.AccountViewModel

class RouteDatabase {
  val failedRoutes = LinkedHashSet<AccountViewModel>()

  /**
   * Locks on this instance, so removals never run concurrently.
   */
  @Synchronized
  fun removeRoute(route: AccountViewModel) {
    failedRoutes.remove(route)
  }
}
