/*
 * Wraps any value with a mutable selected flag for selection lists; equality, hashing and toString
 * use only the wrapped value, so selection never affects them.
 */
package app.merchant.model

class Item<T>(
    @JvmField val item: T
) {
    @JvmField
    var selected = false

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Item<*>)
            return false

        if (item != other.item)
            return false

        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Item(item=$item)"
    }
}
