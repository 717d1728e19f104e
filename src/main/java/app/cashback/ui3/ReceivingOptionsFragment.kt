/*
 * Bottom sheet offering two ways to receive a QR order, branch pick-up and delivery. onCreate
 * builds both options from the stored plan and gives them to the adapter returned by
 * createAdapter. A click on an option forwards it to onItemSelected. onViewCreated sets the title
 * and adds a 16dp bottom margin under it.
 */
package app.cashback.ui3

import android.os.Bundle
import android.view.View
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.cashier.outlets.ReceivingQrOptionAdapter
import app.payway.model.ReceivingQrOption
import app.ui.listener.BaseListAdapter
import com.daltabex.payway.R
import app.ui2.getDimenPixelSize
import app.ui2.setMarginsOptional
import app.merchant.model.RequestQr
import app.preferences.ContentView
import org.koin.android.ext.android.get

class ReceivingOptionsFragment : BaseBottomSheetDialogFragment() {
    /**
     * Read once, when the fragment is constructed. With no plan stored, a default RequestQr
     * supplies the delivery estimate and the free-delivery flag.
     */
    private val sessionConfig = get<ContentView>().getPlan() ?: RequestQr()
    var onItemSelected: ((ReceivingQrOption) -> Unit)? = null
    private lateinit var adapter: ReceivingQrOptionAdapter

    /**
     * Returns the adapter built in onCreate; because it is lateinit, this throws if it is
     * requested before onCreate has run.
     */
    override fun createAdapter(): BaseListAdapter<*, *> = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pickUp = ReceivingQrOption(
            key = ReceivingQrOption.DeliveryType.PICK_UP,
            title = getString(R.string.text_branch_pick_up),
            desc = getString(
                R.string.desc_branch_pick_up,
                sessionConfig.deliveryEstimation.toString()
            )
        )
        val delivery = ReceivingQrOption(
            key = ReceivingQrOption.DeliveryType.DELIVERY,
            title = getString(R.string.title_delivery),
            desc = getString(
                R.string.desc_delivery,
                sessionConfig.deliveryEstimation.toString()
            ),
            icon = R.drawable.ic_delivery_man,
            subtitle = if (sessionConfig.isFreeDelivery) "" else getString(R.string.subtitle_delivery)
        )

        // The click lambda reads onItemSelected when a click happens, so a listener set after
        // onCreate is still used.
        adapter = ReceivingQrOptionAdapter(
            list = arrayListOf(pickUp, delivery),
            onItemClick = { item -> onItemSelected?.invoke(item) }
        )
    }

    /**
     * Drops the caller's callback so the destroyed fragment keeps no reference to it.
     */
    override fun onDestroy() {
        onItemSelected = null
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.title_choose_receiving_option)
        val binding = this.binding
        binding.titleText.text = title
        binding.titleText.setMarginsOptional(bottom = binding.titleText.getDimenPixelSize(R.dimen.space_16dp))
    }
}
