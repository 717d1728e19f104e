/*
 * Holds a labelled action with an optional colour, link and a second, negative label and link,
 * read from JSON through Gson keys and passed between Android components as a Parcelable.
 * writeToParcel and ActionCreator.createFromParcel move the five strings in the same fixed order,
 * so adding or reordering a field must change both. equals, hashCode and toString cover all five
 * fields.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Action(
    @SerializedName("label")
    val label: String,
    @SerializedName("label_color")
    val labelColor: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("negative_label")
    var negativeLabel: String?,
    @SerializedName("negative_link")
    val negativeLink: String?,
) : Parcelable {
    /**
     * No file descriptors or other special objects are written, so the flags mask is 0.
     */
    override fun describeContents(): Int = 0

    class ActionCreator : Parcelable.Creator<Action> {
        /**
         * Reads in write order: label, labelColor, link, negativeLabel, negativeLink; label is
         * non-null, so a null in that slot throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Action = Action(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Action)
            return false

        if (label != other.label)
            return false

        if (labelColor != other.labelColor)
            return false

        if (link != other.link)
            return false

        if (negativeLabel != other.negativeLabel)
            return false

        if (negativeLink != other.negativeLink)
            return false

        return true
    }

    /**
     * Null fields add 0; negativeLabel is a var, so reassigning it changes this hash.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()

        result = 31 * result + (labelColor?.hashCode() ?: 0)

        result = 31 * result + (link?.hashCode() ?: 0)

        result = 31 * result + (negativeLabel?.hashCode() ?: 0)

        result = 31 * result + (negativeLink?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "Action(label=$label, labelColor=$labelColor, link=$link, " +
                "negativeLabel=$negativeLabel, negativeLink=$negativeLink)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(labelColor)
        out.writeString(link)
        out.writeString(negativeLabel)
        out.writeString(negativeLink)
    }
}
