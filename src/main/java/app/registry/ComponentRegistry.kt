package app.registry

import app.factory.ComponentFactory
import app.factory.PrefsStore
import app.text2.ComponentListener
import app.widget.DropDownStyleable

class ComponentRegistry(
  private val lenient: Boolean = false,
) {
  @PublishedApi
  internal val types = HashSet<PrefsStore<*>>()

  @PublishedApi
  internal val factories = HashMap<String, ComponentFactory<*>>()
  private val listeners = HashSet<ComponentListener>()

  @PublishedApi
  internal fun <T> register(
    mapping: String,
    factory: ComponentFactory<T>,
    override: Boolean,
  ) {
    // When override is false, an existing mapping is reported through overrideError. If that call
    // returns, the new factory still replaces the old one.
    if (!override && mapping in factories) {
      DropDownStyleable.overrideError(factory, mapping)
    }
    factories[mapping] = factory
  }
}
