/*
 * Shows, in a bottom sheet, a cashback campaign whose details all come from the fragment
 * arguments, with no loading step. onCreate unpacks the parcelable campaign, and bindContent,
 * which the base class calls afterwards, fills in three text views from it. These are a subtitle
 * of percentage and optional maximum amount, a status label with a colored leading dot, and a
 * schedule sentence built from the campaign's start and end dates.
 */
package app.cashback.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dialog.BaseBottomSheetDialogFragment
import app.merchant.model.CashbackCampaign
import app.payway.model.CampaignStatus
import app.text.parseIntOrDefault
import app.ui.binding.CheckableItemBinding
import app.ui.helpers.DateUtils
import app.ui2.setHtmlText
import app.ui2.setLeadingDotColor
import bindingext.getStringFromBinding
import com.daltabex.payway.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date

class FutureCashbackDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val  DEFAULT_FLAGS = 0
    }

    private lateinit var cashback: CashbackCampaign
    private lateinit var binding: CheckableItemBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet_future_cashback
    }

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        binding = bindViews(view)
        setDraggable(true)


        // Starts with the percentage text and appends the maximum amount only when the amount is
        // enabled. joinToString uses ", " as the separator, so two entries A and B become "A, B".
        binding.subtitleText.text = mutableListOf(
            binding.getStringFromBinding(
                R.string.percent_cashback,
                cashback.cashbackPercentage
            )
        ).apply {
            if (cashback.isCashbackAmountEnabled) {
                add(
                    binding.getStringFromBinding(
                        R.string.maximum_amount,
                        "${cashback.maxCashbackAmount} ${requireArguments().getString("KEY_CURRENCY").orEmpty()}"
                    )
                )
            }
        }.joinToString()


        // The raw status is passed to parseIntOrDefault with 0 as the default. The label is looked
        // up from the numeric code, and the dot color comes from the CampaignStatus that fromCode
        // returns.
        val cashbackStatus = parseIntOrDefault(0, cashback.cashbackStatus)
        CampaignStatus.fromCode(cashbackStatus).let {
            binding.titleText.apply {
                text = binding.getStringFromBinding(CampaignStatus.labelRes(cashbackStatus))
                setLeadingDotColor(it.dotColor)
            }

        }

        // The dates are formatted into the string resource, which is then set as HTML.
        binding.checkBox.setHtmlText(
            binding.getStringFromBinding(
                R.string.cashback_will_be_running_from_until,
                getLocalizedDate(cashback.startDate),
                getLocalizedDate(cashback.endDate)
            )
        )

    }

    // Looks up every view the layout must contain and throws if one of them is missing
    private fun bindViews(view: View): CheckableItemBinding {
        var id = R.id.imgBanner
        run {
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.imgBusinessLogo
            ViewBindings.findChildViewById<CircleImageView>(view, id) ?: return@run
            id = R.id.txtBizCategory
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtBizName
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtCashbackSchedule
            val txtCashbackSchedule = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            id = R.id.txtCashbackStatus
            val txtCashbackStatus = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtCashbackTitle
            val txtCashbackTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtCashbackValue
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root must be a LinearLayout, or the cast throws; the other views found above are
            // checked for presence only.
            return CheckableItemBinding(
                view as LinearLayout,
                txtCashbackSchedule,
                txtCashbackStatus,
                txtCashbackTitle
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Takes a time in seconds and is used for both the start date and the end date.
     */
    private fun getLocalizedDate(startDate: Long) = DateUtils.formatLocalizedDate(
        requireContext(), Date(DateUtils.secondsToMillis(startDate))
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails in onCreate when the campaign is absent, so bindContent can rely on the lateinit
        // field being set.
        cashback = requireArguments().getParcelable<CashbackCampaign>("KEY_CASHBACK")
            ?: throw NullPointerException("null cannot be cast to non-null type com.daltabex.payway.core.entity.CashbackSetupResponse")
    }


}
