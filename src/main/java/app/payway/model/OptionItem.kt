/*
 * Represents one option row with an id, text, quantity and two flags, and carries it through a
 * Parcel. The shorter constructors fill -1 and false defaults and delegate to the five-argument
 * constructor, which is the only one that assigns the fields. isChecked and isDefault read and
 * write enabled and selected directly, so setting either one changes the flag that gets parcelled.
 */
package app.payway.model

import android.os.Parcel
import android.os.Parcelable

class OptionItem : Parcelable {

    /**
     * Here content sits between id and quantity, but the full constructor takes quantity before
     * content, so the arguments are reordered on delegation.
     */
    constructor(id: Int = -1, content: String, quantity: Int = -1) : this(id, quantity, content, false, false)

    /**
     * An option that only shows displayText (id and quantity -1, neither selected nor enabled).
     */
    constructor(displayText: String) : this(-1, -1, displayText, false, false)

    constructor(
        id: Int, quantity: Int, content: String, selected: Boolean, enabled: Boolean
    ) {
        this.id = id
        this.quantity = quantity
        this.content = content
        this.selected = selected
        this.enabled = enabled
    }

    val id: Int
    var quantity: Int
    @JvmField
    val content: String
    var selected: Boolean
    @JvmField
    var enabled: Boolean

    /** Whether the option's radio button is checked (enabled). */
    var isChecked: Boolean
        get() = enabled
        set(value) { enabled = value }

    /** Whether the option is the stored default, shown with a star (selected). */
    var isDefault: Boolean
        get() = selected
        set(value) { selected = value }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order must match createFromParcel exactly: id, content, quantity, selected,
        // enabled.
        dest.writeInt(id)
        dest.writeString(content)
        dest.writeInt(quantity)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)
    }

    class OptionItemCreator : Parcelable.Creator<OptionItem> {
        override fun createFromParcel(source: Parcel): OptionItem {
            val id = source.readInt()
            val content = source.readString()!!
            val quantity = source.readInt()
            val selected = source.readInt() != 0
            val enabled = source.readInt() != 0
            // Arguments are passed by position in constructor order, with quantity before content,
            // which differs from the read order.
            return OptionItem(id, quantity, content, selected, enabled)
        }

        override fun newArray(size: Int): Array<OptionItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OptionItem> = OptionItemCreator()
    }
}
