/*
 * List entry with a code, title, subtitle, toggle state and optional note type that can travel
 * through a Parcel. Enum values are written as their names and read back with valueOf.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable

class SelectableItem(
    val code: Int,
    val title: String,
    val subTitle: String,
    override var status: ToggleContract.ToggleState,
    @JvmField
    val type: NoteType?
): Parcelable,ToggleContract{

    /**
     * Reads fields in the order writeToParcel writes them; a status name that is not a ToggleState
     * constant makes valueOf throw. A leading int marks the note type: 0 means null, any other
     * value means a NoteType name follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        ToggleContract.ToggleState.valueOf(parcel.readString()!!),
        if (parcel.readInt()!=0) NoteType.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(code)
            writeString(title)
            writeString(subTitle)
            writeString(status.name)
            // Writes 0 for a missing type, or 1 then the name, matching the flag the Parcel
            // constructor reads.
            if(type == null) writeInt(0) else {
                writeInt(1)
                writeString(type.name)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableItem> =
            object : Parcelable.Creator<SelectableItem> {
                override fun createFromParcel(parcel: Parcel): SelectableItem {
                    return SelectableItem(parcel)
                }

                override fun newArray(size: Int): Array<SelectableItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
