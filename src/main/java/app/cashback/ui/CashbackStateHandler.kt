/*
 * Shows each cashback status load state in the join sheet: progress while loading, the filled
 * content on success, and an error view on failure. On success it fills the intro page with the
 * get-started title, subtitle and one inflated condition row per item. It then fills the header
 * with the eligibility text and rows and resizes the sheet. On error it hides the content and also
 * resizes. It only reads the sheet's views, so the sheet's binding and error controller must be
 * set before the first state arrives.
 */
package app.cashback.ui

import android.view.LayoutInflater
import com.daltabex.payway.R
import app.emptystate.ErrorType
import app.state.LoadState
import app.state.LoadState.Error
import app.state.LoadState.Loading
import app.state.LoadState.Success
import app.ui.binding.CashbackConditionBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import app.ui2.setVerticalMargins

internal class CashbackStateHandler(
    private val fragment: JoinCashbackSheet
) : Function1<LoadState, Unit> {
    override fun invoke(state: LoadState) {
        // Loading state
        if (state is Loading) {
            fragment.showProgress()

            // After loading completed
        } else if (state is Success) {
            fragment.hideProgressBar()
            fragment.errorViewController.hide()
            fragment.binding.viewSwitcher.fadeIn()

            val getStarted = state.data.body.getStart

            fragment.binding.content.run {
                title.setHtmlText(getStarted.title)
                description.setHtmlText(getStarted.subtitle)

                val inflater = LayoutInflater.from(fragment.context)
                val dp12 = fragment.requireContext().getDimenPixels(R.dimen.space_12dp)
                val resIds = listOf(
                    R.drawable.ic_advantage1,
                    R.drawable.ic_advantage2,
                    R.drawable.ic_advantage3
                )

                // Row icons are picked by position from the three-entry list. The fourth condition
                // and any later one (index 3 or more) falls back to the red square bullet.
                getStarted.conditions.forEachIndexed { index, text ->
                    val cashbackConditionBinding = CashbackConditionBinding.inflate(inflater, container)
                    cashbackConditionBinding.root.run {
                        setVerticalMargins(dp12)
                    }
                    cashbackConditionBinding.firstCheckBox.let { checkBox ->
                        (resIds.getOrNull(index) ?: R.drawable.ic_red_square_bullet).let {
                            checkBox.setButtonDrawable(it)
                        }

                        checkBox.setHtmlText(text)
                    }
                }

            }

            val eligibility = state.data.body.eligibility
            fragment.binding.header.run {
                materialTextView2.setHtmlText(eligibility.title)

                materialTextView.setHtmlText(eligibility.subtitle)

                val inflater = LayoutInflater.from(fragment.context)
                val dp10 = fragment.requireContext().getDimenPixels(R.dimen.space_10dp)
                eligibility.conditions.forEach {
                    // Rows are added to the header layout without clearing it first.
                    CashbackConditionBinding.inflate(inflater, linearLayout).run {
                        root.run {
                            setVerticalMargins(dp10)
                        }

                        firstCheckBox.setHtmlText(it)
                    }
                }

            }

            // Resizing comes last, so the peek height is measured from the filled layout.
            fragment.animatePeekHeight()

        } else if (state is Error) {
            fragment.hideProgressBar()
            // The error code from the state goes to the error view, and the content is faded out.
            fragment.errorViewController.showState(ErrorType.UNKNOWN_ERROR, state.code)
            fragment.binding.viewSwitcher.hideWithFade(false)
            fragment.animatePeekHeight()
        }
    }
}
