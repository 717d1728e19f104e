/*
 * Bottom sheet that lists the three app languages with the current one checked. onCreate works out
 * the checked row from the stored locale preference and puts it in the arguments. onViewCreated
 * builds the adapter with a LanguageSelectedHandler before calling super, then reads that argument
 * back to check the row.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.payway.model.OptionItem
import business.cache.BusinessSummaryLoader
import com.daltabex.payway.R
import locale.Language
import locale.LocaleHelper
import outlet.switcher.CheckOptionAdapter

class LanguageSelectionFragment : BaseBottomSheetDialogFragment() {
    private val itemSpacing: Int = R.dimen.space_16dp
    val tracker: BusinessSummaryLoader by lazy { BusinessSummaryLoader() }
    private lateinit var optionAdapter: CheckOptionAdapter
    /**
     * -1 means no row is checked; LanguageSelectedHandler compares each tap with this value and
     * overwrites it after a change.
     */
    var selectedPosition: Int = -1;

    override fun getHeaderResId() = itemSpacing

    override fun createAdapter() = optionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setArgs {
            // The when covers every Language, so the row order here must stay English, Khmer,
            // Chinese, matching the items list and the handler.
            selectedPosition = LocaleHelper.localePreference.language.let { language ->
                when (language) {
                    Language.ENGLISH -> 0
                    Language.KHMER -> 1
                    Language.CHINESE -> 2
                }
            }
            putInt("ARG_OPTION_POSITION", selectedPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val enText = getString(R.string.label_language_en)
        val kmText = getString(R.string.label_language_km)
        val zhText = getString(R.string.label_language_zh)
        val items = arrayListOf(
            OptionItem(content = enText),
            OptionItem(content = kmText),
            OptionItem(content = zhText)
        )

        // Assigned before super.onViewCreated, because createAdapter returns this lateinit field
        // and reading it before assignment throws.
        optionAdapter = CheckOptionAdapter(items, LanguageSelectedHandler(this))
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // -1 is returned when the argument is absent, and in that case no row is checked.
        val position = requireArguments().getInt("ARG_OPTION_POSITION", -1)
        if (position != -1) {
            optionAdapter.selectPosition(position)
        }
        binding.titleText.setText(R.string.title_choose_language)
    }
}
