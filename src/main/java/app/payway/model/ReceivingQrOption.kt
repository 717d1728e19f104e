/*
 * Pairs a DeliveryType with an icon resource, a title, a description and an optional subtitle, and
 * carries them through a Parcel. Both sides use the same order: type name, icon, title, desc,
 * subtitle.
 */
package app.payway.model

import android.os.Parcel
import android.os.Parcelable
import com.daltabex.payway.R

data class ReceivingQrOption(
    @JvmField
    val key: DeliveryType,
    val icon: Int,
    val title: String,
    val desc: String,
    val subtitle: String?
) : Parcelable {

    /**
     * This short form always uses the bank icon and leaves the subtitle null.
     */
    constructor(
        key: DeliveryType,
        title: String,
        desc: String
    ) : this(
        key = key,
        icon = R.drawable.ic_bank,
        title = title,
        desc = desc,
        subtitle = null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key.name)
        dest.writeInt(icon)
        dest.writeString(title)
        dest.writeString(desc)
        // The subtitle may be null. The reader keeps it nullable, while title and desc are
        // asserted non-null with !!.
        dest.writeString(subtitle)
    }

    enum class DeliveryType(val rawValue: Int) {
        PICK_UP(1),
        DELIVERY(2),
        FREE_DELIVERY(3)
    }

    class ReceivingQrOptionCreator : Parcelable.Creator<ReceivingQrOption> {
        override fun createFromParcel(source: Parcel): ReceivingQrOption = ReceivingQrOption(
            key = DeliveryType.valueOf(source.readString()!!),
            icon = source.readInt(),
            title = source.readString()!!,
            desc = source.readString()!!,
            subtitle = source.readString()
        )

        override fun newArray(size: Int): Array<ReceivingQrOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReceivingQrOption> = ReceivingQrOptionCreator()
    }
}
