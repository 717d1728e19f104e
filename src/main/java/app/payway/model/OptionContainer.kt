/*
 * Holds a titled list of options together with the row layout they use, and writes them to a
 * Parcel and reads them back. writeToParcel emits the title, then the option count, then each
 * option through OptionItem's own writer, then the layout id. OptionContainerCreator reads in
 * exactly that order, so the two must change together.
 */
package app.payway.model

import android.os.Parcel
import android.os.Parcelable

data class OptionContainer(
    val optionLayoutId: Int,
    val title: String,
    @JvmField
    val options: List<OptionItem>
) : Parcelable {

    /** The row layout each option is inflated with. */
    val layoutRes: Int
        get() = optionLayoutId

    // Hashed and printed in title, options, layout id order
    override fun hashCode(): Int = (title.hashCode() * 31 + options.hashCode()) * 31 + optionLayoutId

    override fun toString(): String =
        "OptionContainer(title=$title, options=$options, optionLayoutId=$optionLayoutId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count is written before the items so the reader knows how many OptionItems to read
        // before it reaches the layout id.
        dest.writeInt(options.size)
        for (item in options) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(optionLayoutId)
    }

    class OptionContainerCreator : Parcelable.Creator<OptionContainer> {
        override fun createFromParcel(source: Parcel): OptionContainer {
            // The title is always written non-null, so the !! holds for parcels produced by
            // writeToParcel above.
            val title = source.readString()!!
            val size = source.readInt()
            val optionItems = ArrayList<OptionItem>(size)
            repeat(size) {
                optionItems.add(OptionItem.CREATOR.createFromParcel(source))
            }
            val layoutId = source.readInt()
            // The constructor takes the layout id first, while the parcel holds it last.
            return OptionContainer(layoutId, title, optionItems)
        }

        override fun newArray(size: Int): Array<OptionContainer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OptionContainer> = OptionContainerCreator()
    }
}
