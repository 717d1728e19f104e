package io

/**
 * Exposes default slot 0; initialization builds four ThreadLocal slots in a local array.
 */
object LocalStorage {
    val defaultSlot = 0

    init {
        val slotCount = 4

        val slots = arrayOfNulls<ThreadLocal<Any?>>(slotCount)
        for (i in 0 until slotCount) {
            slots[i] = ThreadLocal()
        }
    }
}
