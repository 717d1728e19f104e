/*
 * Parcelable category holding an id, a label and its payment methods, as built by
 * PaymentCategories.toCategories.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentCategory(
  val id: String,
  val label: String,
  val paymentMethods: List<PaymentMethod>,
) : Parcelable {
  /**
   * Reads fields in the order writeToParcel writes them: id, label, then a size and that many
   * methods. The !! makes a null string in the parcel throw instead of building a category.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    mutableListOf<PaymentMethod>().apply {
      val size = parcel.readInt()
      val list = ArrayList<PaymentMethod>(size).apply {
        repeat(size) {
          add(PaymentMethod.CREATOR.createFromParcel(parcel))
        }
      }
      addAll(list)
    },
  )

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(id)
      writeString(label)
      // The count must come before the items so the parcel constructor knows how many methods to
      // read.
      writeInt(paymentMethods.size)
      paymentMethods.forEach {
        it.writeToParcel(out, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentCategory> {
    override fun createFromParcel(parcel: Parcel): PaymentCategory {
      return PaymentCategory(parcel)
    }

    override fun newArray(size: Int): Array<PaymentCategory?> {
      return arrayOfNulls(size)
    }
  }
}
