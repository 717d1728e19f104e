/*
 * Shows dashboard percentage rows, each with a title, a subtitle, a formatted percentage, a
 * progress bar and an optional icon, followed by a footer row. The list starts empty. Data rows
 * are inflated from view_item_dashboard_list_summary, and each child id is looked up in turn; a
 * missing id fails at once with its resource name. Binding copies an item's text and percentage
 * into the row and shows or hides the icon according to its drawable id.
 */
package dashboard

import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.daltabex.payway.R
import com.daltabex.payway.R.id as ResourceIds
import databinding.ViewItemDashboardListSummaryBinding
import app.merchant.model.PercentageItem
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setMarginsOptional
import views.ViewFinder

class SummaryListAdapter : FooterListAdapter<PercentageItem, BaseViewHolder>(list = arrayListOf()) {

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_dashboard_list_summary, parent, false)

        // Binds the item views by hand and reports the first id that is missing
        var missingId = ResourceIds.divider
        // The lookups are nested so that missingId always names the id being checked when a lookup
        // fails. For example, if divider and imgListSummary exist but progressBar does not,
        // missingId is progressBar and the exception names it. The divider is only checked for; it
        // is not passed to the binding.
        if (ViewFinder.findChildViewById<Guideline>(view, ResourceIds.divider) != null) {
            missingId = ResourceIds.imgListSummary
            val imgListSummary = ViewFinder.findChildViewById<AppCompatImageView>(view, ResourceIds.imgListSummary)
            if (imgListSummary != null) {
                missingId = ResourceIds.progressBar
                val progressBar = ViewFinder.findChildViewById<ProgressBar>(view, ResourceIds.progressBar)
                if (progressBar != null) {
                    missingId = ResourceIds.txtListSummarySubtitle
                    val txtListSummarySubtitle =
                        ViewFinder.findChildViewById<TextView>(view, ResourceIds.txtListSummarySubtitle)
                    if (txtListSummarySubtitle != null) {
                        missingId = ResourceIds.txtListSummaryTitle
                        val txtListSummaryTitle =
                            ViewFinder.findChildViewById<TextView>(view, ResourceIds.txtListSummaryTitle)
                        if (txtListSummaryTitle != null) {
                            missingId = ResourceIds.txtPercentage
                            val txtPercentage = ViewFinder.findChildViewById<TextView>(view, ResourceIds.txtPercentage)
                            if (txtPercentage != null) {
                                // Reached only when all six ids resolve. The root is cast to
                                // ConstraintLayout, so a root of any other type throws
                                // ClassCastException.
                                return SummaryViewHolder(
                                    binding = ViewItemDashboardListSummaryBinding(
                                        view as ConstraintLayout,
                                        imgListSummary,
                                        progressBar,
                                        txtListSummarySubtitle,
                                        txtListSummaryTitle,
                                        txtPercentage
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Footer creation is handed to createFooter.
     */
    override fun createFooterViewHolder(parent: ViewGroup): FooterListAdapter.FooterViewHolder {
        return createFooter(parent)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is SummaryViewHolder) return

        val item = items[position]
        val binding = holder.binding
        binding.txtListSummaryTitle.text = item.title
        binding.txtListSummarySubtitle.text = item.subtitle
        binding.txtPercentage.text = item.percentageFormatted

        // ProgressBar.progress takes an Int, so the percentage is converted with toInt().
        binding.progressBar.progress = item.percentage.toInt()

        // The item's position field is used as a drawable resource id, and -1 means no icon.
        val drawable = item.position

        val title = binding.txtListSummaryTitle

        val imageView = binding.imgListSummary

        // Both branches set the title margin and the icon visibility because recycled holders keep
        // the previous item's state. For example, a row that showed an icon and is reused for a -1
        // item would otherwise keep its 16dp inset.
        if (drawable == -1) {
            imageView.hideWithFade(false)

            title.setMarginsOptional(left = 0)
        } else {
            title.setMarginsOptional(left = holder.getContext().getDimenPixels(R.dimen.space_16dp))

            with(receiver = imageView) {
                fadeIn()

                setImageResource(drawable)
            }
        }
    }

    /**
     * Gives bindDataViewHolder typed access to the row binding after the type check.
     */
    class SummaryViewHolder(val binding: ViewItemDashboardListSummaryBinding) : BaseViewHolder(binding)
}
