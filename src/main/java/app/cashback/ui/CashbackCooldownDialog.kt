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
import com.daltabex.payway.core.entity.CashbackSetupResponse
import java.util.Calendar

class CashbackCooldownDialog: BaseBottomSheetDialogFragment() {
    interface CooldownListener {
    }

    private lateinit var binding: SelectableRowBinding
    private lateinit var cashback: CashbackSetupResponse
    private var listener: CooldownListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet_update_cooldown_cashback_info
    }

    override fun bindContent(view: View, bundle: Bundle?) {
        binding = SelectableRowBinding.bind(view)
        setSheetCancelable(true)
        val last_percent_time = if (cashback.lastUpdatedPercentage == 0L)
            cashback.startDate else cashback.lastUpdatedPercentage
        val cal = Calendar.getInstance()
        cal.timeInMillis = DateUtils.secondsToMillis(last_percent_time)
        cal.add(Calendar.MONTH, 1)

        //Check with current date
        val lastPercentTimein30Days = DateUtils.formatLocalizedDate(
            requireContext(), cal.time)
        val cal1 = Calendar.getInstance()
        val current_date_time = cal1.timeInMillis


        if (cal.timeInMillis <= current_date_time) {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_right_gray, 0
            )
            hideWithFade(binding.viewOverlay, false)
            hideWithFade(binding.layoutMessage, false)
            binding.layoutUpdate.setOnClickListener(
                ClickActionListener(3, this)
            )
        } else {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            fadeIn(binding.viewOverlay)
            fadeIn(binding.layoutMessage)
            val  message = getString(R.string.you_can_not_update_cashback_right_now, lastPercentTimein30Days)
            binding.txtMessage.setHtmlText(message)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cashback = requireArguments().getParcelable<Parcelable>("ARG_CASHBACK") as CashbackSetupResponse
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }
}
