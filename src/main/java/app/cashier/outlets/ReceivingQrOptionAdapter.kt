/*
 * Lists receiving-QR options as rows that show each option's icon, title, description and
 * subtitle. createItemViewHolder inflates the row and onBindViewHolder fills it from the items
 * held by BaseListAdapter. A tap on an enabled row passes the option to onItemClick through
 * ClickDispatcher. KoinHolder.deliveryEnabled is read at each bind, so the delivery row reflects a
 * change only after it is rebound.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ClickDispatcher
import app.payway.model.ReceivingQrOption
import app.ui.binding.ThreeTextRowBinding
import app.ui.helpers.KoinHolder
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.hideWithFade

class ReceivingQrOptionAdapter(
    list: ArrayList<ReceivingQrOption>,
    private val onItemClick: (ReceivingQrOption) -> Unit,
) : BaseListAdapter<ReceivingQrOption, RecyclerView.ViewHolder>(list) {
    class ViewHolder(val binding: ThreeTextRowBinding) : BaseViewHolder(binding) {
        companion object {
            const val VIEW_TYPE = 0;
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ThreeTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder only builds ViewHolder; any other holder
        // type would throw ClassCastException here.
        val holderBinding = (holder as ViewHolder).binding
        val item = items[position]
        holderBinding.apply {
            imgReceivingQrOption.setImageResource(item.icon)
            txtReceivingQrOptionTitle.text = item.title
            txtReceivingQrOptionDesc.text = item.desc
            // orEmpty turns a null subtitle into empty text, so a recycled row is cleared rather
            // than left showing its previous subtitle.
            txtReceivingQrOptionSubTitle.text = item.subtitle.orEmpty()
            // The delivery option is shown disabled unless delivery is enabled
            if ((item.key == ReceivingQrOption.DeliveryType.DELIVERY) && !KoinHolder.deliveryEnabled) {
                // Rows are recycled, so the disabled branch must drop the listener and the enabled
                // branch must set one; otherwise a row would keep the handler and overlay of
                // whatever item it last showed.
                root.setOnClickListener(null)
                overlay.fadeIn()
            } else {
                root.setOnClickListener(ClickDispatcher(6, onItemClick, item))
                overlay.hideWithFade(false)
            }
        }
    }
}
