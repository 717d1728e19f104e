/*
 * Binds each CashbackDisplay by looking its views up in the inflated item layout and filling them
 * from the display's current campaign. The adapter works on its own copy of the list passed in, so
 * later changes to the caller's list are not seen. Click handlers read listener only when tapped,
 * so setting it after binding still takes effect, and with no listener set taps do nothing.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.merchant.model.CashbackCampaign
import app.payway.model.CampaignStatus
import app.payway.model.CashbackDisplay
import app.ui.helpers.DateUtils
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import com.daltabex.payway.R
import java.util.Date

/**
 * The cashback tab's list: one card per business with its current campaign (name, percentage,
 * period, status) and, when one is scheduled, a row for the next campaign. Taps go to [listener].
 */
class CashbackAdapter(list: MutableList<CashbackDisplay>) :
    FooterListAdapter<CashbackDisplay, BaseViewHolder>(ArrayList(list)) {

    /** What the card's taps do; the cashback tab sets it. */
    interface ItemActionListener {
        /**
         * campaign may be null, matching the display's optional next campaign.
         */
        fun onFutureCashbackClicked(campaign: CashbackCampaign?)
        fun onCampaignUpdateClicked(cashback: CashbackCampaign)
        fun onPreviousCashbackOpened(previousCashback: CashbackCampaign)
        fun onPreviousCashbackSelected(previousCashback: CashbackCampaign)
        fun onCashbackIdClicked(cashbackId: String)
    }

    var listener: ItemActionListener? = null

    fun hasNoItems(): Boolean = items.isEmpty()

    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder = createFooter(parent)

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_cashback, parent, false)
        // The binding only wraps the inflated view; bindDataViewHolder looks each child up by id
        // on every bind.
        return BaseViewHolder(ViewBinding { view })
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        val display = items[position]
        val current = display.current
        val root = holder.root
        val context = holder.context2

        root.findViewById<TextView>(R.id.txtBusinessName).text = display.businessName
        root.findViewById<TextView>(R.id.txtCashbackName).text = current.name
        root.findViewById<TextView>(R.id.txtCashbackPercentage).text =
            context.getString(R.string.format_cashback_percentage, current.cashbackPercentage)
        // Campaign dates are held in seconds and turned into millisecond Dates before localized
        // formatting.
        root.findViewById<TextView>(R.id.txtCashbackPeriod).text = context.getString(
            R.string.format_cashback_period,
            DateUtils.formatLocalizedDate(context, Date(DateUtils.secondsToMillis(current.startDate))),
            DateUtils.formatLocalizedDate(context, Date(DateUtils.secondsToMillis(current.endDate)))
        )
        // An unparsable status reads as NONE.
        val status = CampaignStatus.fromCode(current.cashbackStatus?.toIntOrNull() ?: CampaignStatus.NONE.code)
        root.findViewById<TextView>(R.id.txtCashbackStatus).setText(status.label)

        // A declined campaign opens its review result; any other opens the campaign.
        root.setOnClickListener {
            // The branch uses the status computed at bind time, not one re-read at tap time.
            if (status == CampaignStatus.DECLINED) {
                listener?.onCashbackIdClicked(current.cpUid)
            } else {
                listener?.onPreviousCashbackOpened(current)
            }
        }
        root.findViewById<View>(R.id.btnUpdateCashback).setOnClickListener {
            listener?.onCampaignUpdateClicked(current)
        }

        val futureRow = root.findViewById<TextView>(R.id.txtFutureCashback)
        val future = display.future
        // Visibility is set on every bind in both directions, so a recycled row that showed a
        // previous item's future row hides it again.
        futureRow.visibility = if (future != null) View.VISIBLE else View.GONE
        // The listener is set even while the row is hidden, and it passes future, which may be
        // null, through unchanged.
        futureRow.setOnClickListener { listener?.onFutureCashbackClicked(future) }
    }
}
