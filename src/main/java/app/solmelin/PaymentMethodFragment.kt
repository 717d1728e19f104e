/*
 * Bottom sheet that lists a QR's payment categories with one of them marked selected. Tapping a
 * row reports it to selectionListener and closes the sheet. newInstance packs the categories and
 * the selected position into the arguments. onViewCreated rebuilds the adapter from them and then
 * calls the base setup.
 */
package app.solmelin

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.merchant.model.OutletQr
import app.merchant.model.PaymentCategories
import app.ui.listener.BaseListAdapter
import app.ui2.getDimenPixels
import com.daltabex.payway.R
import ui.adapter.PaymentCategoryAdapter

class PaymentMethodFragment : BaseBottomSheetDialogFragment() {
    lateinit var adapter: PaymentCategoryAdapter
    private val itemSpacing: Int = R.dimen.space_16dp
    var selectionListener: PaymentMethodSelectionListener? = null

    override fun getHeaderResId(): Int = itemSpacing

    /**
     * Reads the lateinit adapter, so this must not run before onViewCreated assigns it; an earlier
     * call makes Kotlin throw UninitializedPropertyAccessException.
     */
    override fun createAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the sheet keeps no reference to it after destruction.
        selectionListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = PaymentCategoryAdapter { item, position ->
            selectionListener?.onItemSelected(item, position)
            dismiss()
        }

        // Throws if the arguments or the categories entry are missing, so the sheet should be
        // created through newInstance.
        val paymentCategories: PaymentCategories =
            requireArguments().getParcelable<Parcelable>("ARG_PAYMENT_CATEGORIES") as PaymentCategories
        if (adapter.items.isNotEmpty()) {
            adapter.items.clear()
        }
        adapter.addItems(adapter.itemMapper.map(paymentCategories.toCategories()))
        // mark only the item at the requested position as selected
        val selectedPosition: Int = requireArguments().getInt("ARG_SELECTED_POSITION", DEFAULT_POSITION)
        // Example: position 0 over three items marks only item 0, and a position outside the list,
        // such as 5, marks none.
        for (i in adapter.items.indices) {
            val item = adapter.items[i]
            item.selected = i == selectedPosition
        }
        adapter.notifyDataSetChanged()
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(R.string.title_payment_method)
        val listPadding: Int =
            getDimenPixels(requireContext(), R.dimen.space_20dp)
        // Keeps the left, top and right padding and sets only the bottom to the 20dp dimension in
        // pixels.
        binding.itemList.setPadding(
            binding.itemList.paddingLeft,
            binding.itemList.paddingTop,
            binding.itemList.paddingRight,
            listPadding
        )
    }

    companion object {
        private const val DEFAULT_POSITION = 0

        /**
         * The sheet for outletQr's payment categories, with the first one selected.
         */
        fun newInstance(outletQr: OutletQr): PaymentMethodFragment = PaymentMethodFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_PAYMENT_CATEGORIES", outletQr.paymentCategories)
                putInt("ARG_SELECTED_POSITION", DEFAULT_POSITION)
            }
        }
    }
}
