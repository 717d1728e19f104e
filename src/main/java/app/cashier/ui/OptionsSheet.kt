/*
 * Shows a bottom sheet with a title and a list of options from the OptionContainer in the "OPTION"
 * argument. bindContent builds the binding by hand, reads the argument and attaches a
 * MenuItemAdapter, whose taps reach onOptionSelected through OptionTitleCallback.
 */
package app.cashier.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.BaseBottomSheetDialogFragment
import com.daltabex.payway.R
import app.payway.model.OptionContainer
import app.ui.binding.ListWithTitleBinding

class OptionsSheet: BaseBottomSheetDialogFragment() {
    /**
     * Built lazily on first use in bindContent, after option is set; touching it earlier would
     * read an uninitialized lateinit.
     */
    private val adapter: MenuItemAdapter by lazy { MenuItemAdapter(option, OptionTitleCallback(this)) }
    @JvmField
    var onOptionSelected: ((optionTitle: String, index: Int) -> Unit)? = null
    private lateinit var option: OptionContainer
    private lateinit var binding: ListWithTitleBinding

    override fun getLayoutId(): Int = R.layout.bottom_sheet_options

    override fun bindContent(contentView: View,savedInstanceState: Bundle?) {
        // Look up the required child views; fail with the id of the first missing one
        var missingId = R.id.recyclerView
        val itemList = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.recyclerView)
        if (itemList != null) {
            // missingId moves ahead before each lookup, so the error names the absent view, e.g.
            // textTitle when only the list exists.
            missingId = R.id.textTitle
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.textTitle)
            if (titleText != null) {
                binding = ListWithTitleBinding(contentView as LinearLayout, itemList, titleText)
                isDismissible = true
                // Throws if the "OPTION" argument is missing or not an OptionContainer, since the
                // cast fails.
                option = requireArguments().getParcelable<Parcelable>("OPTION") as OptionContainer
                binding.titleText.text = option.title
                val layoutManager = LinearLayoutManager(context)
                binding.itemList.layoutManager = layoutManager
                binding.itemList.adapter = adapter
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(missingId))
    }

    /** Sets what a tap on an option runs: it gets the option's text and its index. */
    fun setOnOptionSelectedListener(listener: (optionTitle: String, index: Int) -> Unit) {
        onOptionSelected = listener
    }

    override fun onDestroy() {
        // Clearing it keeps the sheet from holding the caller's lambda after destruction.
        onOptionSelected  = null
        super.onDestroy()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
