/*
 * Holds a business category's id and name, read by Gson from the "id" and "category" keys, and
 * carries it through Android Parcels.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BusinessCategory(

    @SerializedName("id")
    val id: String,

    @SerializedName("category")
    val category: String,

    ):Parcelable {
    /**
     * The no-argument constructor sets both fields to empty strings.
     */
    constructor() : this ("", "")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCategory> = object : Parcelable.Creator<BusinessCategory> {
            // Reads id and then category, the same order writeToParcel writes them; a null string
            // in the parcel throws at the !! assertion.
            override fun createFromParcel(source: Parcel): BusinessCategory = BusinessCategory(
                source.readString()!!,
                source.readString()!!)

            override fun newArray(size: Int): Array<BusinessCategory?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category)
    }

    /** The category id the business-name change sends, [id]. */
    fun categoryId(): String = id
}
