/*
 * Shows a non-cancellable dialog describing a requested QR, filled from an AbaQrInfoResponse.Info
 * passed under "ARG_INFO". The layout's child views are looked up by hand into a
 * DetailRowsBinding, which throws if any required view is absent; the binding's rows then receive
 * the date, outlet name, requested item, note and the pickup or delivery detail. Plan and config
 * come from the injected ContentView: the plan supplies the count in the description text and the
 * config supplies the phone number dialled from a click listener.
 */
package app.notification

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.inject
import app.merchant.model.AbaQrInfoResponse
import app.payway.model.ReceivingQrOption
import app.preferences.ContentView
import app.ui.binding.DetailRowsBinding
import app.ui.binding.IconTextBinding
import app.intent2.dialPhone
import outlet.switcher.BaseDialogFragment
import views.ViewFinder

class RequestedAbaQrInfoDialog : BaseDialogFragment() {

    lateinit var binding: DetailRowsBinding

    private val viewModel by inject<ContentView>()


    override fun getLayoutId() = R.layout.dialog_requested_aba_qr_info
    override fun getTheme() = R.style.MessageDialog_Rounded

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer close the dialog; within this class, the
        // currencyText click listener is what dismisses it.
        isCancelable = false

        // binds the child views in layout order; the id of the first missing one is reported
        var missingId = R.id.btnContactUs
        // Each lookup records its id in missingId before searching, so when one returns null the
        // block yields null and the thrown message names that view; for example, if txtDate is
        // absent while the earlier views exist, the message ends with txtDate's resource name.
        binding = run bind@{
            val btnContactUs = ViewFinder.findChildViewById(view, missingId) as AutoHideTextView? ?: return@bind null
            missingId = R.id.btnOk
            val btnOk = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: return@bind null
            missingId = R.id.txtAddress
            val txtAddress = IconTextBinding.bind(ViewFinder.findChildViewById(view, missingId) ?: return@bind null)
            missingId = R.id.txtDate
            val txtDate = ViewFinder.findChildViewById(view, missingId) as AppCompatTextView? ?: return@bind null
            missingId = R.id.txtDescription
            val txtDescription = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: return@bind null
            missingId = R.id.txtTitle
            // The title view is not stored; this lookup only makes its presence a requirement for
            // binding to succeed.
            ViewFinder.findChildViewById(view, missingId) as AppCompatTextView? ?: return@bind null
            missingId = R.id.viewOutlet
            val viewOutlet = IconTextBinding.bind(ViewFinder.findChildViewById(view, missingId) ?: return@bind null)
            missingId = R.id.viewPrintedQr
            val viewPrintedQr = IconTextBinding.bind(ViewFinder.findChildViewById(view, missingId) ?: return@bind null)
            DetailRowsBinding(
                view as ConstraintLayout,
                btnContactUs,
                btnOk,
                txtAddress,
                txtDate,
                txtDescription,
                viewOutlet,
                viewPrintedQr
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Throws if the fragment has no arguments or if "ARG_INFO" is absent or of another type.
        val info = requireArguments().get("ARG_INFO") as AbaQrInfoResponse.Info
        binding.apply {
            labelBelow.text = info.date
            totalItem.apply {
                icon.setImageResource(R.drawable.ic_outlet_small_grey)
                txtContent.text = info.outletName
            }
            waveCash.apply {
                icon.setImageResource(R.drawable.ic_receipt_gray)
                txtContent.text = info.requestedItem
            }

            labelText.text = info.note

            // The raw option value is compared with each DeliveryType's rawValue; any other value
            // leaves feeItem as the layout defines it.
            info.receivingQrOption.let { type ->
                when (type) {
                    ReceivingQrOption.DeliveryType.PICK_UP.rawValue -> {
                        feeItem.apply {
                            icon.setImageResource(R.drawable.ic_shopping_bag)
                            txtContent.text = info.pickupBranch
                        }
                    }
                    ReceivingQrOption.DeliveryType.DELIVERY.rawValue -> {
                        feeItem.apply {
                            icon.setImageResource(R.drawable.ic_delivery_dining)
                            txtContent.text = info.deliveryLocation
                        }
                    }
                    else -> {}
                }
            }

            labelText.text = getString(R.string.msg_aba_qr_requested_description, viewModel.getPlan()?.numberEachQrRequest)

            amountText.setOnClickListener {
                // When the config, its contact or the phone is null, the click does nothing.
                viewModel.getConfig()?.contact?.phone?.let { dialPhone(requireContext(), it) }
            }
            // dismissAllowingStateLoss avoids the exception dismiss would throw if the click lands
            // after the instance state has been saved.
            currencyText.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    /** The app-info view model (config, plan) this dialog reads. */
    val contentView: ContentView get() = viewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
