/*
 * Shows one sale figure card: a title, a total amount, a transaction count and a percentage change
 * styled by sale type, with a shimmer placeholder while loading. Construction inflates the child
 * layout and checks every required view. The init block then reads the title, the sale type number
 * and whether to start loading. Callers fill the card through updateTotalSales, updatePercentage
 * and updateTransactionCount, and end loading with hideLoading. updateTotalSales sets
 * isLargeAmount, which the amount click wrapper reads at click time, so only large amounts pass
 * clicks on.
 */
package com.daltabex.payway.feature.dashboard.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.core.ui.view.ShapeableShimmerFrameLayout
import com.daltabex.payway.core.ui.view.ShimmerView
import com.google.android.material.shape.MaterialShapeDrawable
import app.text.formatInteger
import kotlin.math.abs
import app.util.BundleUtils
import app.util.formatWithSuperscriptCents
import app.ui2.fadeIn
import app.ui2.getDimenPixelSize
import app.ui2.getThemeColor
import app.ui3.ShapeFactory
import androidx.viewbinding.ViewBindings
import app.ui.binding.SaleSummaryBinding
import app.ui.binding.ShimmerBinding2

class DashboardSaleSummaryView(context: Context, attrs: AttributeSet?) :
    ShapeableConstraintLayout(context, attrs) {

    /**
     * Built by this initializer before init runs, so init can already call showLoading.
     */
    private val binding = getBinding()

    /**
     * Written by updateTotalSales and read when the amount is clicked; it is public, so callers
     * can also set it directly.
     */
    var isLargeAmount = false

    /**
     * Chosen once in init and read only by updatePercentage.
     */
    private var saleType = SaleType.NONE

    init {
        setBackgroundColor(Color.TRANSPARENT)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardSaleSummaryView)
        with(typeArray) {
            with(binding) {
                txtTitle.text =
                    getString(2)
                // Matches the attribute's number against each SaleType value, so 3 gives REFUND;
                // an absent attribute gives 0, and an unmatched number such as 9 falls back to
                // NONE.
                val type = getInt(0, DEFAULT_SALE_TYPE)
                saleType = SaleType.entries.find {
                    it.getValue() == type
                } ?: SaleType.NONE
                // Index 1 asks for the card to start with the shimmer running and the info hidden.
                if (getBoolean(1, false)) {
                    showLoading()
                }
            }
            // Recycled after the last read, since a recycled TypedArray must not be read again.
            recycle()
        }
    }

    private fun getBinding(): SaleSummaryBinding {
        // Inflated without attaching and then added, so the lookups search only this child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_dashboard_sale_summary, this, false)
        addView(view)
        // The shimmer placeholder and its children are checked before the remaining views
        val shimmerRoot = ViewBindings.findChildViewById<View>(view, R.id.analyticTransactionShimmer)
            ?: throw missingViewException(view, R.id.analyticTransactionShimmer)
        ViewBindings.findChildViewById<View>(shimmerRoot, R.id.imgPercentageShimmer) as ShimmerView?
            ?: throw missingViewException(shimmerRoot, R.id.imgPercentageShimmer)
        ViewBindings.findChildViewById<View>(shimmerRoot, R.id.imgTotalSalesShimmer) as ShimmerView?
            ?: throw missingViewException(shimmerRoot, R.id.imgTotalSalesShimmer)
        ViewBindings.findChildViewById<View>(shimmerRoot, R.id.imgTransactionShimmer) as ShimmerView?
            ?: throw missingViewException(shimmerRoot, R.id.imgTransactionShimmer)
        // Only the shimmer root is kept, and it must be a ShapeableShimmerFrameLayout or the cast
        // throws; the three checked children are not stored.
        val shimmer = ShimmerBinding2(shimmerRoot as ShapeableShimmerFrameLayout)
        val imgInfo = ViewBindings.findChildViewById<View>(view, R.id.imgInfo) as AppCompatImageView?
            ?: throw missingViewException(view, R.id.imgInfo)
        val infoGroup = ViewBindings.findChildViewById<View>(view, R.id.infoGroup) as Group?
            ?: throw missingViewException(view, R.id.infoGroup)
        val txtPercentage = ViewBindings.findChildViewById<View>(view, R.id.txtPercentage) as TextView?
            ?: throw missingViewException(view, R.id.txtPercentage)
        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
            ?: throw missingViewException(view, R.id.txtTitle)
        val txtTotalSales = ViewBindings.findChildViewById<View>(view, R.id.txtTotalSales) as TextView?
            ?: throw missingViewException(view, R.id.txtTotalSales)
        val txtTotalTransactions = ViewBindings.findChildViewById<View>(view, R.id.txtTotalTransactions) as TextView?
            ?: throw missingViewException(view, R.id.txtTotalTransactions)
        val vDotted = ViewBindings.findChildViewById<View>(view, R.id.vDotted)
            ?: throw missingViewException(view, R.id.vDotted)
        // The layout's top view must be a ShapeableConstraintLayout for this cast to succeed.
        return SaleSummaryBinding(
            view as ShapeableConstraintLayout,
            shimmer,
            imgInfo,
            infoGroup,
            txtPercentage,
            txtTitle,
            txtTotalSales,
            txtTotalTransactions,
            vDotted,
        )
    }

    private fun missingViewException(root: View, id: Int): NullPointerException {
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each constant carries the number used in the styled attribute. updatePercentage treats
     * GROSS_SALE and NET_SALE alike, REFUND and VOID alike, and NONE and CASHBACK as neutral.
     */
    enum class SaleType(private val value: Int) {

        NONE(DEFAULT_SALE_TYPE),

        GROSS_SALE(1),

        NET_SALE(2),

        REFUND(3),

        VOID(4),

        CASHBACK(5);

        fun getValue(): Int = value

        companion object
    }

    /**
     * Each of these three helpers builds a card shape from one color resource; updatePercentage
     * pairs burnt_sienna_8 with burnt_sienna text, pistachio_8 with pistachio and charcoal_8 with
     * charcoal.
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
     * Reverses showLoading by fading the info group back in and stopping the shimmer on its root.
     */
    fun hideLoading() {
        with(binding) {
            infoGroup.fadeIn()
            BundleUtils.stopShimmer(shimmer.root)
        }
    }

    fun setOnAmountClickListener(listener: View.OnClickListener?) {
        // The wrapper checks isLargeAmount when the click happens, not when the listener is set.
        // It passes this card, not the amount text, as the clicked view, and a null listener makes
        // clicks do nothing.
        binding.txtTotalSales.setOnClickListener {
            if (isLargeAmount) {
                listener?.onClick(this)
            }
        }
    }

    // A rise in refunds or voids is shown as unfavourable, a rise in sales as favourable
    fun updatePercentage(amountChange: Float, percentageFormatted: String) {
        // Only the sign matters: 0f keeps the neutral style for every sale type, while NaN, which
        // is neither above nor equal to zero, takes the decreasing branch.
        val isIncreasing = amountChange > 0f
        val hasPercentageChanged = amountChange != 0f
        with(binding.txtPercentage) {
            text = percentageFormatted
            // The neutral defaults stay for NONE, CASHBACK and unchanged amounts; for example,
            // REFUND with amountChange 2.5 gets ic_refunded_increasing with burnt_sienna text and
            // the burnt_sienna_8 shape.
            var background = getNoneSalePercentageBackground()
            var icon: Int? = null
            var textColor = R.color.charcoal
            if (hasPercentageChanged) {
                when (saleType) {
                    SaleType.GROSS_SALE, SaleType.NET_SALE -> {
                        if (isIncreasing) {
                            icon = R.drawable.ic_profit_increasing
                            textColor = R.color.pistachio
                            background = getIncreasingPercentageBackground()
                        } else {
                            icon = R.drawable.ic_profit_decreasing
                            textColor = R.color.burnt_sienna
                            background = getDecreasingPercentageBackground()
                        }
                    }

                    SaleType.REFUND, SaleType.VOID -> {
                        if (isIncreasing) {
                            icon = R.drawable.ic_refunded_increasing
                            textColor = R.color.burnt_sienna
                            background = getDecreasingPercentageBackground()
                        } else {
                            icon = R.drawable.ic_refunded_decreasing
                            textColor = R.color.pistachio
                            background = getIncreasingPercentageBackground()
                        }
                    }

                    else -> {}
                }
            }
            // Clearing the drawables when no icon applies keeps an earlier call's icon from
            // staying on the text.
            if (icon != null) {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, icon), null, null, null
                )
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // Padding, color and background are set on every call, so each update fully replaces
            // the previous style.
            compoundDrawablePadding = getDimenPixelSize(R.dimen.space_6dp)
            setTextColor(getThemeColor(textColor))
            setBackground(background)
        }
    }

    // Amounts of a thousand or more keep the preformatted text and get a dotted underline
    fun updateTotalSales(
        rawAmount: Double,
        totalAmountFormatted: String,
        currency: String,
        prefix: String,
    ) {
        // The sign is dropped: both the threshold and the small-amount text use the absolute
        // value.
        val absAmount = abs(rawAmount)
        val amountTxtView = binding.txtTotalSales
        var displayedText: CharSequence = totalAmountFormatted
        with(binding.vDotted) {
            // For example, rawAmount -1500 gives 1.5, so the dotted background shows and
            // isLargeAmount becomes true; -250 gives 0.25 and takes the else branch.
            if (absAmount / 1000 >= 1.0) {
                setBackgroundResource(R.drawable.bg_dotted_horizontal)
                isLargeAmount = true
            } else {
                setBackgroundColor(Color.TRANSPARENT)
                isLargeAmount = false
                // The prefix is added only for a nonzero amount, so 0.0 yields the bare formatted
                // amount, while -250 yields the prefix followed by 250 passed through
                // formatWithSuperscriptCents with the given currency.
                val displayedPrefix = if (absAmount > 0.0) {
                    prefix
                } else {
                    ""
                }
                displayedText = TextUtils.concat(
                    displayedPrefix,
                    absAmount.formatWithSuperscriptCents(currency),
                )
            }
        }
        amountTxtView.text = displayedText
    }

    /**
     * Turns the count into a string, passes it through formatInteger and places it in the
     * format_total_transaction string.
     */
    fun updateTransactionCount(count: Long) {
        with(binding.txtTotalTransactions) {
            text = this@DashboardSaleSummaryView.context?.getString(
                R.string.format_total_transaction,
                count.toString().formatInteger(),
            )
        }
    }

    fun showLoading() {
        with(binding) {
            // INVISIBLE rather than GONE keeps the info views' space in the layout while the
            // shimmer runs.
            infoGroup.visibility = View.INVISIBLE
            BundleUtils.startShimmer(shimmer.root)
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Routes the listener to the inflated child root, so this call puts no listener on the
        // outer layout itself.
        binding.root.setOnClickListener(listener)
    }

    fun setOnInfoClickListener(listener: View.OnClickListener?) {
        binding.imgInfo.setOnClickListener(listener)
    }

    companion object {
        /**
         * NONE and the init fallback both use this value, so an unset sale type attribute maps to
         * NONE.
         */
        const val DEFAULT_SALE_TYPE = 0
    }
}
