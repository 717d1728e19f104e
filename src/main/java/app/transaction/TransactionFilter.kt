/*
 * Parcelable filter for a business's transaction list: a date filter type, an outlet and optional
 * custom period text. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them, with the enum stored by its name. equals and hashCode both use all four fields, so
 * filters with equal values match.
 */
package app.transaction

import android.os.Parcel
import android.os.Parcelable
import app.merchant.model.OutletSummary

/**
 * byDate, byOutlet and customPeriod are vars that feed hashCode, so a filter stored in a
 * hash-based collection must not change them.
 */
class TransactionFilter(
    val businessId: String,
    var byDate: DateFilterType,
    var byOutlet: OutletSummary,
    var customPeriod: String? = null
) : Parcelable {
    /**
     * The order must match writeToParcel; !! throws on a null businessId, date or outlet, and
     * valueOf throws IllegalArgumentException for a name that is no DateFilterType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DateFilterType.valueOf(parcel.readString()!!),
        parcel.readParcelable(TransactionFilter::class.java.classLoader)!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(businessId)
        parcel.writeString(byDate.name)
        parcel.writeParcelable(byOutlet, flags)
        parcel.writeString(customPeriod)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** use ==(equals) for structural equality, and === for referential quality */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionFilter) return false

        if (businessId != other.businessId) return false
        if (byDate != other.byDate) return false
        if (byOutlet != other.byOutlet) return false
        if (customPeriod != other.customPeriod) return false

        return true
    }

    /**
     * Equal filters give equal hashes; a null customPeriod adds 0.
     */
    override fun hashCode(): Int {
        var result = businessId.hashCode()
        result = 31 * result + byDate.hashCode()
        result = 31 * result + byOutlet.hashCode()
        result = 31 * result + (customPeriod?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionFilter(businessId=$businessId, byDate=$byDate, byOutlet=$byOutlet, customPeriod=$customPeriod)"
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcel looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<TransactionFilter> {
        override fun createFromParcel(parcel: Parcel): TransactionFilter {
            return TransactionFilter(parcel)
        }

        override fun newArray(size: Int): Array<TransactionFilter?> {
            return arrayOfNulls(size)
        }
    }
}
