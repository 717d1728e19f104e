/*
 * Shows QR stickers as cards with an image, title, subtitle and a quantity stepper.
 * onBindViewHolder loads the image with Picasso and tints the minus and plus buttons by comparing
 * the item's quantity with maxQuantity. It then hands the item, the quantity layout, the holder
 * and onAddOrSubtractQtyClick to QuantityIncrementListener and QuantityDecrementListener. Tapping
 * the image calls onItemClick through ImageClickDispatcher, and tapping the count calls
 * onQuantityClick through ItemClickListener. currentList is the same mutable list the adapter
 * binds from.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ImageClickDispatcher
import app.payway.model.QrSticker
import app.ui.binding.AvatarCardBinding
import app.ui.helpers.colorStateList
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.ItemClickListener
import app.ui2.getDimenPixelSize
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import listeners.PositionCallback

class RequestAbaQrAdapter(
    list: ArrayList<QrSticker>,
    private val maxQuantity: Int,
    private val onItemClick: (Int) -> Unit,
    private val onAddOrSubtractQtyClick: () -> Unit,
    private val onQuantityClick: PositionCallback<QrSticker>,
) : BaseListAdapter<QrSticker, RecyclerView.ViewHolder>(list) {
    /** The stickers as the list shows them (the adapter's items). */
    val currentList: MutableList<QrSticker> get() = items

    class ViewHolder(val binding: AvatarCardBinding) : BaseViewHolder(binding) {
        companion object {
            const val VIEW_TYPE = 0;
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The tint rules below compare the quantity against this copy of maxQuantity.
        val readiedQty = maxQuantity

        val holderBinding = (holder as ViewHolder).binding
        val image = holderBinding.imgItemOrderPrintedQr
        val request = Picasso.get().load(item.image)
        val width = image.getDimenPixelSize(R.dimen.img_request_aba_qr_width)
        val height = image.getDimenPixelSize(R.dimen.img_request_aba_qr_height)
        // Resizing to the card's dimension values makes Picasso decode the image at display size
        // instead of full size.
        request.resize(width, height)
        request.into(image, null)
        image.setOnClickListener(ImageClickDispatcher(onItemClick, item))

        holderBinding.txtItemOrderPrintedQrTitle.text = holder.context2.getString(item.title)
        holderBinding.txtItemOrderPrintedQrSubTitle.text = holder.context2.getString(item.subtitle)

        // color1 tints the minus button, color2 the plus button
        var color1 = R.color.colorPrimary
        var color2 = R.color.colorPrimary
        holderBinding.orderPrintedQrQtyLayout.apply {
            val itemQty = item.quantity
            btnQty.text = itemQty.toString()
            // Branches are tried in order and the first match wins. With max 5: quantity 3 gives
            // both buttons primary, 5 disables plus, and 0 disables minus. With max 0 and quantity
            // 0 both are disabled, which is why that case must come before itemQty == readiedQty,
            // since 0 == 0 would otherwise match it. With max 1 the range 1..<1 is empty, so
            // quantity 1 falls to the equality branch. A negative quantity or one above max
            // matches nothing and keeps both tints at colorPrimary.
            when {
                (itemQty in 1..<readiedQty) -> {
                    color1 = R.color.colorPrimary
                    color2 = R.color.colorPrimary
                }
                (itemQty == 0) && (readiedQty == 0) -> {
                    color1 = R.color.hint_disable
                    color2 = R.color.hint_disable
                }
                (itemQty == readiedQty) -> {
                    color1 = R.color.colorPrimary
                    color2 = R.color.hint_disable
                }
                (itemQty == 0) -> {
                    color1 = R.color.hint_disable
                    color2 = R.color.colorPrimary
                }
            }

            btnPlus.apply {
                iconTint = holder.context2.colorStateList(color2)
                // The increment listener receives maxQuantity and the quantity layout; the
                // decrement listener below receives no maximum.
                setOnClickListener(QuantityIncrementListener(item, maxQuantity, holderBinding.orderPrintedQrQtyLayout, holder, onAddOrSubtractQtyClick))
            }
            btnMinus.apply {
                iconTint = holder.context2.colorStateList(color1)
                setOnClickListener(QuantityDecrementListener(item, holderBinding.orderPrintedQrQtyLayout, holder, onAddOrSubtractQtyClick))
            }
            btnQty.setOnClickListener(ItemClickListener(onQuantityClick, item, holder, 4))
        }
    }

}
