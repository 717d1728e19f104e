/*
 * Describes one QR sticker kind with its image, title and subtitle resource ids, plus an ordered
 * quantity and a list position, and carries it through a Parcel. The type is written by enum name
 * and read back with valueOf, which throws IllegalArgumentException for a name that is not a
 * StickerType constant. The remaining ints follow in the same order on both sides.
 */
package app.payway.model

import android.os.Parcel
import android.os.Parcelable

data class QrSticker(
    val key: StickerType,
    val image: Int,
    val title: Int,
    val subtitle: Int,
    @JvmField
    var quantity: Int,
    var position: Int
) : Parcelable {

    /**
     * Starts with quantity 0 and position -1.
     */
    constructor(
        key: StickerType,
        image: Int,
        title: Int,
        subtitle: Int
    ) : this(key, image, title, subtitle, quantity = 0, position = -1)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key.name)
        dest.writeInt(image)
        dest.writeInt(title)
        dest.writeInt(subtitle)
        dest.writeInt(quantity)
        dest.writeInt(position)
    }

    /**
     * rawValue is separate from the parcel form, which uses the constant's name instead.
     */
    enum class StickerType(val rawValue: Int) {
        A6_STICKER(1),
        A6_BACKGROUND(2),
        TABLE_STANDEE(3),
        LANYARD(4),
        BILL_PAD_STICKER(5)
    }

    class StickerCreator : Parcelable.Creator<QrSticker> {
        /**
         * Named arguments are evaluated in the order written, which matches the write order of
         * writeToParcel.
         */
        override fun createFromParcel(source: Parcel): QrSticker = QrSticker(
            key = StickerType.valueOf(source.readString()!!),
            image = source.readInt(),
            title = source.readInt(),
            subtitle = source.readInt(),
            quantity = source.readInt(),
            position = source.readInt()
        )

        override fun newArray(size: Int): Array<QrSticker?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrSticker> = StickerCreator()
    }
}
