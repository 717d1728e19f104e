/*
 * Fills this LinearLayout with one logo image per payment method, rebuilding all children from
 * scratch each time a list is set.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.merchant.model.PaymentMethod
import com.daltabex.payway.R

class PaymentMethodView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var paymentMethods: List<PaymentMethod>? = null

    fun setPaymentMethods(paymentMethods: List<PaymentMethod>) {
        this.paymentMethods = paymentMethods

        // Clearing first means repeated calls replace the logos rather than append to them, and an
        // empty list leaves the view with no children.
        if (childCount > 0) {
            removeAllViews()
        }

        this.paymentMethods?.forEach {
            val logoImage = AppCompatImageView(context)
            val lps = LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            logoImage.layoutParams = lps

            // Maps the string ids "1" to "8" to their logo drawables. Any other id, such as "9",
            // gives 0, and setImageResource(0) leaves that image view with no drawable, though it
            // is still added to the row.
            val res = when (it.methodId) {
                "1" -> R.drawable.ic_qr_visa
                "2" -> R.drawable.ic_qr_mastercard
                "3" -> R.drawable.ic_qr_abapay
                "4" -> R.drawable.ic_qr_unionpay
                "5" -> R.drawable.ic_qr_alipay
                "6" -> R.drawable.ic_qr_wechat
                "7" -> R.drawable.ic_qr_khqr
                "8" -> R.drawable.ic_qr_jcb_white_border
                else -> 0
            }

            logoImage.setImageResource(res)
            addView(logoImage)
        }
    }
}
