/*
 * Bottom sheet that shows whether a cashback campaign's percentage can be updated yet. onCreate
 * reads the campaign from the fragment arguments into the lateinit cashback, which must be set
 * before bindContent uses it. bindContent adds one calendar month to the last percentage update,
 * or to the start date if none is recorded. If that moment has passed, it enables the update row;
 * otherwise it shows a message naming the date when updating opens.
 */
package app.cashback.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.dialog.BaseBottomSheetDialogFragment
import app.scanner.ClickActionListener
import app.ui.binding.SelectableRowBinding
import app.ui.helpers.DateUtils
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import com.daltabex.payway.R
import app.merchant.model.CashbackCampaign
import java.util.Calendar

class CashbackCooldownDialog: BaseBottomSheetDialogFragment() {
    fun interface CooldownListener {
        fun onCooldownEnded()
    }

    private lateinit var binding: SelectableRowBinding
    lateinit var cashback: CashbackCampaign
    @JvmField
    var cooldownListener: CooldownListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet_update_cooldown_cashback_info
    }

    override fun bindContent(view: View, bundle: Bundle?) {
        binding = SelectableRowBinding.bind(view)
        setSheetCancelable(true)
        // A zero lastUpdatedPercentage means no update is recorded, so the campaign start date
        // starts the cooldown instead.
        val last_percent_time = if (cashback.lastUpdatedPercentage == 0L)
            cashback.startDate else cashback.lastUpdatedPercentage
        val cal = Calendar.getInstance()
        cal.timeInMillis = DateUtils.secondsToMillis(last_percent_time)
        // Adds a calendar month, not a fixed 30 days: a Jan 31 base becomes Feb 28 or 29.
        cal.add(Calendar.MONTH, 1)

        //Check with current date
        val lastPercentTimein30Days = DateUtils.formatLocalizedDate(
            requireContext(), cal.time)
        val cal1 = Calendar.getInstance()
        val current_date_time = cal1.timeInMillis


        // Equality counts as elapsed: a cooldown ending exactly now already unlocks the update
        // row.
        if (cal.timeInMillis <= current_date_time) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_right_gray, 0
            )
            binding.line.hideWithFade(false)
            binding.layout1.hideWithFade(false)
            // The row gets a click listener only in this branch, so taps do something only once
            // the cooldown is over.
            binding.layout2.setOnClickListener(
                ClickActionListener(3, this)
            )
        } else {
            // Clears the arrow drawable the other branch sets, then shows the cooldown end date
            // inside the formatted message.
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.line.fadeIn()
            binding.layout1.fadeIn()
            val  message = getString(R.string.you_can_not_update_cashback_right_now, lastPercentTimein30Days)
            binding.tvChequeCreditCardToggle.setHtmlText(message)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there are no arguments, and a missing or differently typed
        // ARG_CASHBACK value fails the cast.
        cashback = requireArguments().getParcelable<Parcelable>("ARG_CASHBACK") as CashbackCampaign
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener reference, so the destroyed dialog holds no callback.
        cooldownListener = null
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
