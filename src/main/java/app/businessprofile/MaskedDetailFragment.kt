package app.businessprofile

import android.os.Bundle
import android.view.View
import app.businessname.BusinessNameSetupFragment
import app.text.TextFormatUtils
import app.text.fitToLength
import app.ui.BaseFragment
import app.ui.list.ClickDispatcher

/**
 * Fragment responsible for displaying the masked detail of the business name.
 */
internal class MaskedDetailFragment : BusinessNameSetupFragment() {

    /**
     * Back is intercepted only when popSelfIfTop reports it handled the press.
     */
    override fun shouldInterceptBack() = popSelfIfTop()

    override val profileId get() = businessProfileSummary.businessNameChangeMaxLength

    /** Opens the next step of the flow in the container, above this screen. */
    fun navigateTo(fragment: BaseFragment<*>) = addToContainer(fragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a business suffix the input is empty; otherwise the suffix length and the name
        // (empty if null) go to ho.w_2.Y, and zero-width spaces are stripped.
        binding.descriptionInput.setText(
            businessProfileSummary.businessSuffix?.let {
                TextFormatUtils.stripZeroWidthSpaces(
                    businessProfileSummary.businessName.orEmpty().fitToLength(it.length)
                )
            }.orEmpty()
        )
        binding.submitButton.setOnClickListener(ClickDispatcher(13, this, binding))
    }
}
