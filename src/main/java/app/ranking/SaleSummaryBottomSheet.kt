/*
 * Bottom sheet that shows a title and an HTML-formatted description from its arguments, read under
 * the TITLE and DESC keys that SetTitleDescArgs writes.
 */
package app.ranking

import android.os.Bundle
import android.view.View
import app.dialog.BaseBottomSheetDialogFragment
import app.ui2.setHtmlText
import com.daltabex.payway.R
import com.daltabex.payway.databinding.DialogSaleSummaryBottomSheetBinding

class SaleSummaryBottomSheet() : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogSaleSummaryBottomSheetBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_sale_summary_bottom_sheet
    }

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        binding = DialogSaleSummaryBottomSheetBinding.bind(view)
        // requireArguments throws IllegalStateException when no arguments Bundle was set.
        val args = requireArguments()
        binding.txtSaleSummaryTitle.text = args.getString("TITLE")
        binding.txtSaleSummaryDesc.setHtmlText(args.getString("DESC"))
    }
}
