/*
 * Holds instance factories keyed by a mapping string and registers new ones, refusing to replace
 * an existing key unless override is set.
 */
package app.registry

import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.overrideError
import org.koin.core.qualifier.Qualifier

class ComponentRegistry(
  private val lenient: Boolean = false,
) {
  @PublishedApi
  internal val types = HashSet<SingleInstanceFactory<*>>()

  @PublishedApi
  internal val factories = HashMap<String, InstanceFactory<*>>()
  private val listeners = HashSet<Qualifier>()

  @PublishedApi
  internal fun <T> register(
    mapping: String,
    factory: InstanceFactory<T>,
    override: Boolean,
  ) {
    // Without override, a key already present is handed to overrideError together with the new
    // factory.
    if (!override && mapping in factories) {
      overrideError(factory, mapping)
    }
    factories[mapping] = factory
  }
}
