/*
 * Groups payment methods into three lists, one per wallet, and turns the non-empty ones into
 * labelled PaymentCategory entries. assignMethods refills the lists from one flat list.
 * toCategories then reads those lists and caches each label in its label field. The parcel
 * constructor and writeToParcel must keep the same list order. Labels are not written to the
 * parcel, so a restored copy works them out again on its next toCategories call.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCategories(
  @SerializedName("abapay") val abaPay: MutableList<PaymentMethod>,
  @SerializedName("wechat") var weChatPay: List<PaymentMethod>,
  @SerializedName("alipay") var aliPay: List<PaymentMethod>,
) : Parcelable {
  var abaPayLabel: String? = null

  var weChatPayLabel: String? = null

  var aliPayLabel: String? = null

  /**
   * Reads three counted lists in the order writeToParcel writes them: abaPay, weChatPay and then
   * aliPay, each preceded by its size.
   */
  constructor(parcel: Parcel) : this(
    mutableListOf<PaymentMethod>().apply {
      val size = parcel.readInt()
      val list = ArrayList<PaymentMethod>(size).apply {
        repeat(size) {
          add(PaymentMethod.CREATOR.createFromParcel(parcel))
        }
      }
      addAll(list)
    },
    mutableListOf<PaymentMethod>().apply {
      val size = parcel.readInt()
      val list = ArrayList<PaymentMethod>(size).apply {
        repeat(size) {
          add(PaymentMethod.CREATOR.createFromParcel(parcel))
        }
      }
      addAll(list)
    },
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

  /**
   * Each list is written as its size followed by its items, and changing this order breaks the
   * parcel constructor.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeInt(abaPay.size)
      abaPay.forEach {
        it.writeToParcel(out, flags)
      }

      writeInt(weChatPay.size)
      weChatPay.forEach {
        it.writeToParcel(out, flags)
      }

      writeInt(aliPay.size)
      aliPay.forEach {
        it.writeToParcel(out, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * abaPay is cleared, but weChatPay and aliPay are replaced only when a matching method appears.
   * A call without such a method keeps their old entries, and if two methods match, the last one
   * wins.
   */
  fun assignMethods(paymentMethods: List<PaymentMethod>) {
    abaPay.clear()

    // "6" goes to WeChat Pay, "5" to Alipay, everything else to ABA Pay
    paymentMethods.forEach { method ->
      when {
        method.methodId == "6" -> weChatPay = listOf(method)
        method.methodId == "5" -> aliPay = listOf(method)
        else -> abaPay.add(method)
      }
    }
  }

  fun toCategories(): List<PaymentCategory> {
    val paymentCategories = mutableListOf<PaymentCategory>()

    // Empty categories are not added to the list
    if (abaPay.isNotEmpty()) {
      // A label that is already set is kept. Otherwise it comes from the method whose id matches
      // the category id, or it becomes empty if none matches, and an empty label is looked up
      // again on the next call.
      if (abaPayLabel.isNullOrEmpty()) {
        val label = abaPay.find {
          it.methodId == "3"
        }?.methodName
        abaPayLabel = label.orEmpty()
      }

      paymentCategories.add(
        PaymentCategory(
          "3",
          abaPayLabel.orEmpty(),
          abaPay,
        )
      )
    }

    if (weChatPay.isNotEmpty()) {
      if (weChatPayLabel.isNullOrEmpty()) {
        val label = weChatPay.find {
          it.methodId == "6"
        }?.methodName

        weChatPayLabel = label.orEmpty()
      }

      paymentCategories.add(
        PaymentCategory(
          "6",
          weChatPayLabel.orEmpty(),
          weChatPay,
        )
      )
    }

    if (aliPay.isNotEmpty()) {
      if (aliPayLabel.isNullOrEmpty()) {
        val label = aliPay.find {
          it.methodId == "5"
        }?.methodName

        aliPayLabel = label.orEmpty()
      }

      paymentCategories.add(
        PaymentCategory(
          "5",
          aliPayLabel.orEmpty(),
          aliPay,
        )
      )
    }

    return paymentCategories
  }

  companion object CREATOR : Parcelable.Creator<PaymentCategories> {
    override fun createFromParcel(parcel: Parcel): PaymentCategories {
      return PaymentCategories(parcel)
    }

    override fun newArray(size: Int): Array<PaymentCategories?> {
      return arrayOfNulls(size)
    }
  }
}
