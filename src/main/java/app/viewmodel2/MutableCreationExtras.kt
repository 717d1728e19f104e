package app.viewmodel2

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Starts a CreationExtras holding a copy of the given extras' entries, or none by default.
 */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }
}
