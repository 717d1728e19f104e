/*
 * Bottom sheet that lists four QR sticker sizes and reports the one picked through onSizeSelected.
 * The adapter is built in onCreate and handed to the base class through createAdapter.
 * onViewCreated then sets and styles the inherited title.
 */
package app.solmelin

import android.os.Bundle
import android.view.View
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.payway.model.QrSticker
import app.ui.listener.BaseListAdapter
import app.ui2.getDimenPixelSize
import app.ui2.setMarginsOptional
import app.ui2.setTextAppearanceCompat
import com.daltabex.payway.R
import ui.adapter.QrSizeOptionAdapter

class QrSizeOptionFragment : BaseBottomSheetDialogFragment() {
    /**
     * The adapter reads this at click time, so it can be assigned after the fragment is created;
     * it is cleared in onDestroy.
     */
    var onSizeSelected: ((QrSticker) -> Unit)? = null

    /**
     * lateinit, so createAdapter throws if it is called before onCreate has run.
     */
    lateinit var adapter: QrSizeOptionAdapter
    override fun createAdapter(): BaseListAdapter<*, *> = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The table standee and the A6 sticker use the same size string.
        val items = arrayListOf(
            QrSticker(
                QrSticker.StickerType.TABLE_STANDEE,
                R.drawable.img_static_qr_table_standee,
                R.string.text_table_standee,
                R.string.text_qr_size_10_5_x_14_8
            ),
            QrSticker(
                QrSticker.StickerType.BILL_PAD_STICKER,
                R.drawable.img_static_qr_billpad,
                R.string.text_bill_pad_sticker,
                R.string.text_bill_pad_sticker_size
            ),
            QrSticker(
                QrSticker.StickerType.LANYARD,
                R.drawable.img_static_qr_lanyard,
                R.string.text_lanyard,
                R.string.text_lanyard_size
            ),
            QrSticker(
                QrSticker.StickerType.A6_STICKER,
                R.drawable.img_static_qr_a6_sticker,
                R.string.text_a6_sticker,
                R.string.text_qr_size_10_5_x_14_8
            ),
        )
        // The lambda looks up onSizeSelected on each click instead of capturing its value at
        // creation, so a callback set later still receives the selection.
        adapter = QrSizeOptionAdapter(items) { sticker -> onSizeSelected?.invoke(sticker) }
    }

    override fun onDestroy() {
        // Clearing the callback drops the reference to whatever the caller's lambda holds once the
        // fragment is destroyed.
        onSizeSelected = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val title = getString(R.string.title_save_qr_size_option)
            titleText.text = title
            // Adds the 16dp spacing resource below the title.
            titleText.setMarginsOptional(
                bottom = titleText.getDimenPixelSize(R.dimen.space_16dp)
            )

            titleText.setTextAppearanceCompat(R.style.TextAppearanceBold)
        }
    }
}
