package app.cashback.ui3

import android.os.Bundle
import android.view.View
import app.dialog.BaseBottomSheetDialogFragment
import databinding.DialogChooseRequestQrOptionBinding
import com.daltabex.payway.R

class ChooseRequestQrOptionDialog : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogChooseRequestQrOptionBinding

    var abaKhqrListener: View.OnClickListener? = null

    var downloadListener: View.OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_choose_request_qr_option

    /**
     * Listeners are read once here, so they must be set before the view is bound; later
     * assignments are not applied.
     */
    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        binding = DialogChooseRequestQrOptionBinding.bind(view)

        // The pick-up-nearest-branch button gets downloadListener.
        binding.btnDownloadAbaKhqr.setOnClickListener(abaKhqrListener)
        binding.btnPickUpNearestBranch.setOnClickListener(downloadListener)
    }

    /** Closes the sheet once one of its options was taken; a sheet that is not showing is left as is. */
    fun reset() {
        if (isAdded) dismissSheet()
    }

    override fun onDestroy() {
        abaKhqrListener = null
        super.onDestroy()
    }
}
