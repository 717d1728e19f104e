/*
 * Turns view model UI events into changes on the detail fragment's views. Retry shows loading
 * shimmers, and Results binds the loaded detail into the header, summary and narrative list.
 * Result shares a produced file through a chooser, and Error or Dismiss swaps the content for an
 * error state and closes loading. All view access goes through the fragment, so the handler holds
 * no state of its own.
 */
package app.messages

import android.content.Intent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.event.UiEvent
import app.emptystate.ErrorType
import app.intent2.ShareImageIntentConfigurer
import app.merchant.model.TransactionDetail
import app.shimmer.startLoadingShimmer
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import com.daltabex.payway.R
import java.io.File

internal class TransactionDetailStateHandler(private val fragment: TransactionDetailFragment2) :
    (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        with(fragment) {
            when (event) {
                is UiEvent.RetryEvent -> {
                    // Loading shimmers are reset only while the header is not shown, so a retry
                    // does not blank an already displayed detail.
                    if (!binding.header.headerView.isShown) {
                        binding.rvTransactionNarrative.isInvisible = true
                        binding.buttons.btnShimmer.startLoadingShimmer()
                        // The placeholder header appears only when the transaction id is missing.
                        binding.placeholderHeader.isVisible = isTransactionIdMissing()
                        binding.shimmer.startLoadingShimmer()
                        errorViewController.hide()
                    }
                }
                is UiEvent.CancelEvent -> {
                    dismissLoading()
                }
                is UiEvent.Results -> {
                    val transactionDetail = event.item as TransactionDetail

                    errorViewController.hide()
                    // Set before binding, because the list below reads it back through
                    // selectedTransaction.
                    selectedTransaction = transactionDetail

                    bindTransactionHeader()
                    bindTransactionSummary()

                    selectedTransaction?.also { transactionInfo ->
                        val itemMappedList =
                            transactionInfo.transactionMap?.toList()
                                ?.toMutableList() ?: mutableListOf()

                        narrativeAdapter.apply {
                            // The filter is set before the items are replaced so the refresh uses
                            // the new refund remark label.
                            currentFilter = selectedTransaction?.refundRemarkLabel
                            items.run {
                                clear()
                                addAll(itemMappedList)
                            }
                            notifyDataSetChanged()
                        }

                        // Scrolls to the top so a newly loaded detail starts at its first row.
                        binding.rvTransactionNarrative.scrollToPosition(0)

                        // Keep the list clear of the buttons area below it
                        binding.buttons.buttonsRoot.measure(
                            0,
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        // Copies the buttons root's start, top and end padding and sets the bottom
                        // padding to the space_52dp dimension.
                        binding.rvTransactionNarrative.setPadding(
                            binding.buttons.buttonsRoot.paddingStart,
                            binding.buttons.buttonsRoot.paddingTop,
                            binding.buttons.buttonsRoot.paddingEnd,
                            binding.buttons.buttonsRoot.context.getDimenPixels(R.dimen.space_52dp)
                        )
                    }

                    listener?.onAction()
                }
                is UiEvent.Result -> {
                    val file = event.item as File
                    // A produced share file ends any pending partial refund.
                    partialRefundTransaction = null

                    val context = requireContext()
                    val message = getString(R.string.title_open_chooser)

                    val shareIntent = Intent()
                    // The configurer fills an empty intent for the file, and the launcher wraps it
                    // in a chooser titled title_open_chooser.
                    ShareImageIntentConfigurer(context, file).invoke(shareIntent)
                    ShareImageLauncher(this)
                        .invoke(Intent.createChooser(shareIntent, message))
                }
                is UiEvent.Error -> {
                    // The error code is shown as the message of the unknown-error state.
                    val message = event.errorCode

                    errorViewController.showState(ErrorType.UNKNOWN_ERROR, message)
                    hideContent()
                    dismissLoading()
                }
                is UiEvent.DismissEvent -> {
                    // Same teardown as Error, but with the no-connection state and no message.
                    errorViewController.showState(ErrorType.NO_CONNECTION, null)
                    hideContent()
                    dismissLoading()
                }
                is UiEvent.ShowToast -> {
                    showFragmentToast(message = getString(event.message))
                }
                is UiEvent.CloseEvent -> binding.header.headerView.hideWithFade(false)
                else -> Unit
            }
        }
    }
}
