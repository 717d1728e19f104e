/*
 * Shows a dashboard card with a total amount, a percentage change and a transaction count, plus a
 * shimmer loading state. The layout is inflated once into binding when the view is built, and
 * every setter writes into those child views. bindSales is the usual entry point, feeding one
 * Sales into setTipAmountText, setPercentage and setTotalTransactions. showShimmer hides the
 * figures behind shimmer placeholders, and hideLoading stops the shimmers and fades the figures
 * back in, so the two are called as a pair around a load.
 */
package com.daltabex.payway.feature.dashboard.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.databinding.ViewDashboardTipSummaryBinding
import androidx.core.content.ContextCompat
import kotlin.math.absoluteValue
import com.google.android.material.shape.MaterialShapeDrawable
import app.merchant.model.Sales
import app.text.formatInteger
import app.ui2.getDimenPixelSize
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.util.formatWithSuperscriptCents
import app.ui3.ShapeFactory
import app.util.BundleUtils
import app.ui2.fadeIn

class DashboardTipSummaryView(context: Context, attributeSet: AttributeSet?) : ShapeableConstraintLayout(context, attributeSet) {
    /**
     * Declared before the init block, so it is inflated before init sets the title or starts the
     * shimmer, since property initializers and init blocks run in declaration order. The getter is
     * exposed to Java as getViewBinding.
     */
    @get:JvmName("getViewBinding")
    @JvmField val binding = getBinding()
    /**
     * Written only by setTipAmountText, true while the long amount text is shown with its dotted
     * underline.
     */
    private var showDotted = false;

    /** Whether the amount is shown shortened (dotted underline), so a tap can show it in full. */
    val isTipEnabled: Boolean
        get() = showDotted

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Reads the title and the optional shimmer flag from XML attributes, then recycles the
        // typed array once both are read.
        context.obtainStyledAttributes(attributeSet, R.styleable.DashboardTipSummaryView).apply {
            binding.txtTitle.text = getString(R.styleable.DashboardTipSummaryView_tp_summary_title)
            val isShowShimmer = getBoolean(R.styleable.DashboardTipSummaryView_tp_show_shimmer, false)
            if (isShowShimmer) {
                showShimmer()
            }
        }.recycle()
    }

    /**
     * setTipAmountText is an extension on this view kept in the companion and marked JvmStatic, so
     * Java calls it as a static method with the view as its first argument.
     */
    companion object {
        private const val DEFAULT_TIP_STATE = 0

        /**
         * Amounts of a thousand or more keep the given text and get a dotted underline,
         * smaller amounts are formatted from the value.
         */
        @JvmStatic
        fun DashboardTipSummaryView.setTipAmountText(
            totalAmount: Double,
            amountText: String?,
            rFormatter: String?
        ) {
            // The absolute value drives both the threshold and the formatting, so a negative total
            // is treated like its positive size. For example, -2500 gives 2500, and 2500 / 1000 =
            // 2.5 >= 1, so the dotted branch keeps amountText.
            val amountValue = totalAmount.absoluteValue
            val txtTotalTip = binding.txtTotalTip
            val vDotted = binding.vDotted
            // Exactly 1000 already counts as long (1000 / 1000 = 1.0), while 999.99 gives 0.99999
            // and is formatted from the value.
            val finalText: CharSequence? = if (amountValue / 1000 >= 1) {
                vDotted.setBackgroundResource(R.drawable.bg_dotted_horizontal)
                showDotted = true
                amountText
            } else {
                // A color of 0 is fully transparent, which removes any dotted underline left from
                // an earlier large amount.
                vDotted.setBackgroundColor(DEFAULT_TIP_STATE)
                showDotted = false
                // bindSales passes its currency as rFormatter, so the short form is the absolute
                // amount formatted with superscript cents.
                TextUtils.concat("", amountValue.formatWithSuperscriptCents(rFormatter))
            }
            txtTotalTip.text = finalText
        }
    }

    /**
     * The layout is inflated without attaching and then added by hand, so the inflated root itself
     * is what gets bound; inflating with attach set would return this container instead.
     */
    private fun getBinding(): ViewDashboardTipSummaryBinding {
        return LayoutInflater.from(context).inflate(R.layout.view_dashboard_tip_summary, this, false).also {
            addView(it)
        }.let {
            ViewDashboardTipSummaryBinding.bind(it)
        }
    }

    /**
     * Each of these builders returns a new card shape tinted with one color; setPercentage picks
     * one by the sign of the percentage.
     */
    private fun getDecreasingPercentageBackground(): MaterialShapeDrawable {
        return ShapeFactory.createCardShape(context, R.color.burnt_sienna_8)
    }

    private fun getIncreasingPercentageBackground(): MaterialShapeDrawable {
        return ShapeFactory.createCardShape(context, R.color.pistachio_8)
    }

    private fun getNoneSalePercentageBackground(): MaterialShapeDrawable {
        return ShapeFactory.createCardShape(context, R.color.charcoal_8)
    }

    /**
     * The sign chooses the style: 0f gives the neutral color and no icon, 3.2f gives the
     * increasing color and icon, -1.5f the decreasing ones. NaN fails both the == 0f and > 0f
     * tests, so it falls to the decreasing branch.
     */
    fun setPercentage(percentage: Float, text: String?) {
        binding.txtPercentage.text = text

        val background: MaterialShapeDrawable
        val iconRes: Int?
        val colorRes: Int
        when {
            percentage == 0f -> {
                background = getNoneSalePercentageBackground()
                iconRes = null
                colorRes = R.color.charcoal
            }

            percentage > 0f -> {
                background = getIncreasingPercentageBackground()
                iconRes = R.drawable.ic_profit_increasing
                colorRes = R.color.pistachio
            }

            else -> {
                background = getDecreasingPercentageBackground()
                iconRes = R.drawable.ic_profit_decreasing
                colorRes = R.color.burnt_sienna
            }
        }

        if (iconRes != null) {
            binding.txtPercentage.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.txtPercentage.context, iconRes),
                null, null, null
            )
        } else {
            // The icon is cleared explicitly so an arrow from an earlier non-zero percentage does
            // not stay after a zero.
            binding.txtPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        binding.txtPercentage.compoundDrawablePadding = binding.txtPercentage.getDimenPixelSize(
            R.dimen.space_6dp)
        binding.txtPercentage.setTextColor(binding.txtPercentage.getThemeColor(colorRes))
        binding.txtPercentage.background = background
    }

    /** Shows [sales]: its amount in [currency], its percentage and its transaction count. */
    fun bindSales(sales: Sales, currency: String) {
        setTipAmountText(sales.totalAmount, sales.totalAmountFormat, currency)
        setPercentage(sales.percentage, sales.percentageFormatted)
        setTotalTransactions(sales.totalTransaction)
    }

    fun setTotalTransactions(transactionCount: Long) {
        // The count is turned into a string and passed through formatInteger before it fills the
        // format_total_transaction template.
        binding.txtTotalTransactions.text = context?.getString(
            R.string.format_total_transaction,
            transactionCount.toString().formatInteger()
        )
    }

    fun showShimmer() {
        // INVISIBLE, not GONE, keeps the group's space in the layout so the card does not change
        // size while the shimmers run.
        binding.infoGroup.visibility = View.INVISIBLE
        BundleUtils.startShimmer(binding.analyticTipShimmer.root)
        BundleUtils.startShimmer(binding.analyticTipTransShimmer.root)
        binding.txtTotalTip.hideWithFade(false)
        binding.txtPercentage.hideWithFade(false)
        binding.txtEnableTipping.hideWithFade(false)
    }

    /** Ends the loading state of [showShimmer]: the shimmers stop and the figures show again. */
    fun hideLoading() {
        BundleUtils.stopShimmer(binding.analyticTipShimmer.root)
        BundleUtils.stopShimmer(binding.analyticTipTransShimmer.root)
        binding.infoGroup.fadeIn()
        binding.txtTotalTip.fadeIn()
        binding.txtPercentage.fadeIn()
    }

    /**
     * The listener goes to the inflated child view rather than to this container, so taps on the
     * card's content reach it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }
}
