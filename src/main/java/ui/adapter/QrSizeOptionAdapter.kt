/*
 * Lists QR sticker size options. Each row shows the sticker image, a title and subtitle from
 * string resources, a tappable value text and a divider. createItemViewHolder inflates the row and
 * looks up five children into an ImageTextBinding, throwing when any is absent. onBindViewHolder
 * loads the image with Picasso at fixed dimensions and wires the value text to the position
 * callback. The secondary constructor adapts a one-argument lambda into that callback.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.R
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import app.ui.binding.ImageTextBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.ItemClickListener
import app.ui2.getDimenPixelSize
import app.payway.model.QrSticker
import listeners.PositionCallback
import views.ViewFinder

class QrSizeOptionAdapter(
    data: ArrayList<QrSticker>,
    private val clickListener: PositionCallback<QrSticker>
) : BaseListAdapter<QrSticker, RecyclerView.ViewHolder>(data) {

    /**
     * For callers that only need the tapped sticker.
     */
    constructor(data: ArrayList<QrSticker>, onClick: (QrSticker) -> Unit) : this(data, object : PositionCallback<QrSticker> {
        override fun accept2(position: Int, v: QrSticker?) {
            // Taps that carry a null sticker are dropped before they reach the lambda.
            if (v != null) onClick(v)
        }
    })

    override fun createItemViewHolder(parent: ViewGroup, qrViewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_save_aba_qr_size_option, parent, false)
        // id of the child view that is looked up, reported when it is missing
        var missingId = R.id.imgItemSaveQr
        val imageView = ViewFinder.findChildViewById(view, R.id.imgItemSaveQr) as ShapeableImageView?
        if (imageView != null) {
            // Each successful lookup advances missingId, so the thrown message names the first
            // absent child in the order image, subtitle, title, value text, divider.
            missingId = R.id.txtItemSaveQrSubTitle
            val subtitleText = ViewFinder.findChildViewById(view, R.id.txtItemSaveQrSubTitle) as AppCompatTextView?
            if (subtitleText != null) {
                missingId = R.id.txtItemSaveQrTitle
                val titleText = ViewFinder.findChildViewById(view, R.id.txtItemSaveQrTitle) as AppCompatTextView?
                if (titleText != null) {
                    missingId = R.id.txtSaveQr
                    val valueText = ViewFinder.findChildViewById(view, R.id.txtSaveQr) as AppCompatTextView?
                    if (valueText != null) {
                        missingId = R.id.vItemOrderPrintedQrLine
                        val divider = ViewFinder.findChildViewById(view, R.id.vItemOrderPrintedQrLine) as View?
                        if (divider != null) {
                            // The inflated root must be a ConstraintLayout for the binding; any
                            // other root throws ClassCastException.
                            val layout = view as ConstraintLayout
                            return QrSizeViewHolder(
                                ImageTextBinding(layout, imageView, subtitleText, titleText, valueText, divider)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by createItemViewHolder is a QrSizeViewHolder, so this cast matches
        // it.
        val viewHolder = holder as QrSizeViewHolder
        val item = items[position]
        // lastIndex decides divider visibility; with 3 items it is 2, and only the row at adapter
        // position 2 hides its line.
        val lastIndex = itemCount - 1
        val clickListener = clickListener
        val binding = viewHolder.binding
        val imageView = binding.imvIcon

        // The image is resized to the width and height dimension resources before being placed
        // into the view, and no load callback is registered.
        Picasso.get()
            .load(item.image)
            .resize(
                imageView.getDimenPixelSize(R.dimen.img_size_aba_qr_option_width),
                imageView.getDimenPixelSize(R.dimen.img_size_aba_qr_option_height)
            )
            .into(imageView, null)
        // title and subtitle are string resource ids on the sticker, resolved through the holder's
        // context.
        binding.titleText.text = viewHolder.getContext().getString(item.title)
        binding.subtitleText.text = viewHolder.getContext().getString(item.subtitle)

        // the last row has no separator line
        binding.divider.visibility = if (holder.adapterPosition == lastIndex) View.GONE else View.VISIBLE
        // Only the value text is clickable; the listener is rebuilt on each bind with the current
        // sticker and holder.
        binding.txvValue.setOnClickListener(
            ItemClickListener(
                clickListener,
                item,
                viewHolder,
                2
            )
        )
    }

    class QrSizeViewHolder(val binding: ImageTextBinding) : BaseViewHolder(binding) {
        companion object {
            const val viewType = 0
        }
    }
}
