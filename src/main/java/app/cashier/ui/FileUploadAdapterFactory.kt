package app.cashier.ui

import com.daltabex.payway.ui.widget.FileUploadPickerView

/**
 * Creates a [FileUploadObserver] for the picker view
 */
class FileUploadAdapterFactory(private val pickerView: FileUploadPickerView) : () -> Any? {
    /**
     * Each call builds a new observer; the Any? return type means callers must cast.
     */
    override fun invoke() = FileUploadObserver(pickerView = pickerView)
}
