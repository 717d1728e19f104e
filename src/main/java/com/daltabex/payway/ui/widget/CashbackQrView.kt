/*
 * Shows a cashback label on a QR payment. The merchant cashback info is read from the injected
 * preference. The label appears only for payment type "3" when cashback info exists. The view
 * hides itself when the computed cashback falls under a minimum for the currency, unless the QR is
 * static. Otherwise it shows either the capped cashback amount or the percentage.
 */
package com.daltabex.payway.ui.widget

import app.analytics.config.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SimpleTextRowBinding
import com.daltabex.payway.R
import koin.KoinAware
import koin.inject
import views.ViewFinder as ViewLookup
import app.merchant.model.OutletQr
import app.preferences.ContentView
import app.text.formatDecimal
import app.ui2.fadeIn
import app.ui2.hideWithFade

class CashbackQrView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
        KoinAware {

    /**
     * The preference is injected through Koin and read again on each showCashbackInfo call, so
     * changes to the stored state are picked up.
     */
    private val preference : ContentView by inject()
    private val binding : SimpleTextRowBinding = getViewBinding()

    private fun getViewBinding(): SimpleTextRowBinding {
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.view_qr_cashback, this, false)
        addView(viewRoot)

        val textView =  ViewLookup.findChildViewById<TextView>(viewRoot, R.id.txtCashback) ?: kotlin.run {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.txtCashback)}")
        }
      return SimpleTextRowBinding(viewRoot as ConstraintLayout,textView)

    }

    fun showCashbackInfo(m: OutletQr){

        val data = preference.state
        val cashbackInfo = data?.merchant?.cashbackInfo
         // Any currency other than USD is treated as riel, with the riel symbol and a minimum of
         // 100.
         if (cashbackInfo!=null && m.paymentType== "3"){
             val currency:String
             val amountCashbackThreshold: Double
             if (m.currency == "USD"){
                 currency = "$"
                 amountCashbackThreshold = 0.01
             } else {
                 currency = "៛"
                 amountCashbackThreshold = 100.0
             }

             // For example, 5 percent of 1.50 USD gives 0.075, which is not below 0.01, so the
             // label shows. 5 percent of 1000 riel gives 50, which is below 100, so the label
             // hides unless the QR is static.
             val calculatedCashbackAmount = (cashbackInfo.cashbackPercentage.toDouble()/100)*m.amount
             if (calculatedCashbackAmount < amountCashbackThreshold && !m.isStatic()){
                 hideWithFade(false)
             } else {
                 // The slide-in animation plays only when the view was not already visible, so
                 // repeated calls do not replay it.
                 if(visibility!= VISIBLE) {
                         val animRight =
                                 AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right)
                    fadeIn()
                    startAnimation(animRight)
                }
                 // When hasCashbackAmount is "1" and the amount is above
                 // amountReachMaxCashbackAmount, the label shows the currency symbol followed by
                 // the formatted maxCashbackAmount. Otherwise it shows the percentage with a "%"
                 // suffix.
                 val displayCashbackStr = if(cashbackInfo.hasCashbackAmount == "1" && m.amount > cashbackInfo.amountReachMaxCashbackAmount.toDouble()) "$currency${cashbackInfo.maxCashbackAmount.formatDecimal()}" else AnalyticsLogger.appendSuffix(cashbackInfo.cashbackPercentage,"%")
                 binding.textView.text = displayCashbackStr
             }
         } else {
             // When there is no cashback info or the payment type is not "3", the view hides with
             // the animated fade, unlike the immediate hide used when the cashback is under the
             // minimum.
             hideWithFade(true)
         }
    }
}
