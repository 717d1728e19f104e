/*
 * Frame layout hosting a two-text filter bar inflated from view_tab_filter, with taps on each text
 * forwarded to dateClickListener and outletClickListener. binding is built once during
 * construction, the init block wires the forwarding, setFilterText shows the first text with a
 * dropdown icon or hides it, and detaching clears both listeners.
 */
package ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TwoTextBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import extensions.spanWithIcon
import views.ViewFinder

class TabFilterView(context: Context?) : FrameLayout(context) {
    val binding: TwoTextBinding = viewBinding
    var dateClickListener: View.OnClickListener? = null
    var outletClickListener: View.OnClickListener? = null
    /** Gets the taps on a tab that has a label (ClickHandler kind 12). */
    var clickListener: View.OnClickListener? = null
    val dropdownIconRes = R.drawable.ic_dropdown_white
    var label: String? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Runs after binding is assigned because it is declared below it; placed above that property
     * it would read a field not yet set.
     */
    init {
        binding.firstText.setOnClickListener { dateClickListener?.onClick(it) }
        binding.secondText.setOnClickListener { outletClickListener?.onClick(it) }
    }

    /**
     * Each read inflates and adds another copy of the layout, so it is read only once, to set
     * binding. i holds the ID being checked so the exception names whichever child is missing.
     */
    private val viewBinding: TwoTextBinding
        get() {
            val root = LayoutInflater.from(context).inflate(R.layout.view_tab_filter, this, false)
            addView(root)
            var i = R.id.txtFilterByDate
            val txtFilterByDate = ViewFinder.findChildViewById<TextView>(root, R.id.txtFilterByDate)
            if (txtFilterByDate != null) {
                i = R.id.txtFilterByOutlet
                val txtFilterByOutlet = ViewFinder.findChildViewById<TextView>(root, R.id.txtFilterByOutlet)
                if (txtFilterByOutlet != null) {
                    return TwoTextBinding(root as LinearLayout, txtFilterByDate, txtFilterByOutlet)
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
        }

    fun setFilterText(label: String?) {
        val shouldHideFilter = label.isNullOrEmpty()
        if (shouldHideFilter) {
            // Hide filter
            binding.firstText.hideWithFade(false)
            binding.firstText.text = ""
        } else {
            // display filter
            binding.firstText.fadeIn()
            val drawableForFilter =
                spanWithIcon(dropdownIconRes, context, label)
            binding.firstText.text = drawableForFilter
        }
    }

    override fun onDetachedFromWindow() {
        dateClickListener = null
        outletClickListener = null
        super.onDetachedFromWindow()
    }
}
