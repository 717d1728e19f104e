/*
 * Keeps the picker's view switcher in step with its adapter. After items are inserted or removed,
 * it shows child 0 when the adapter is empty and child 1 otherwise.
 */
package app.cashier.ui

import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.ui.widget.FileUploadPickerView

/**
 * Switches the displayed child of the picker's file list
 * when items are inserted or removed
 */
class FileUploadObserver(private val pickerView: FileUploadPickerView) :
        RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        pickerView.binding.run {
            // Throws IllegalStateException when the picker has no adapter, because emptiness
            // cannot be judged without one.
            val adapter = pickerView.adapter
                    ?: error("Please provide adapter for FileUploadPickerView.")
            viewMode.displayedChild = if (adapter.isEmpty()) 0 else 1
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        pickerView.binding.run {
            val adapter = pickerView.adapter
                    ?: error("Please provide adapter for FileUploadPickerView.")
            viewMode.displayedChild = if (adapter.isEmpty()) 0 else 1
        }

    }
}
