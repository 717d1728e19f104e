/*
 * Supplies the proxies for an address: an explicit proxy wins, otherwise the client's proxy
 * selector is asked about the address URI.
 */
package app.connection

import app.util.immutableList
import app.util.toImmutableList
import content.Address
import java.net.Proxy

internal class ProxyListProvider(
  private val selector: RouteSelector,
  private val proxy: Proxy?,
  private val address: Address,
) : () -> List<Proxy> {
  override fun invoke(): List<Proxy> {
    if (proxy != null) return listOf(proxy)

    val proxiesOrNull = address.uri().takeIf { it.host != null }?.let {
      selector.client.proxySelector.select(it)
    }
    val proxies = when {
      // A URI without a host, a null result or an empty list all yield a direct connection.
      proxiesOrNull.isNullOrEmpty() -> return immutableList(Proxy.NO_PROXY)
      else -> proxiesOrNull
    }
    return proxies.toImmutableList()
  }
}
