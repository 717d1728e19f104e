/*
 * Turns each ProfileState from the history fragment's view model into UI work: it shows or hides
 * the progress view, applies a new default period through setDateFilter, or shows an error dialog
 * with the message and error code. States without a branch are ignored.
 */
package app.transaction2

import android.os.Bundle
import app.dialog.fragments.MessageDialogFragment
import app.transaction.DateFilterType
import app.dialog.callbacks.ProfileState

class TransactionStateHandler(private val fragment: TransactionHistoryFragment) : (ProfileState) -> Unit {

    override fun invoke(value: ProfileState) {
        val fragment = fragment
        when (value) {
            is ProfileState.ProfileDismissedState -> {
                fragment.binding.loading.progressView.let {
                    it.bringToFront()
                    it.show()
                }
            }
            is ProfileState.ProfileIdleState -> {
                fragment.binding.loading.progressView.hide()
            }
            is ProfileState.SetDefaultPeriod -> {
                // The !! makes this throw when the day count matches no DateFilterType. Because
                // setDateFilter only emits on a change, a default equal to the active period does
                // not reload the list.
                fragment.defaultFilterByDate = DateFilterType.fromId(value.days)!!
                fragment.setDateFilter(fragment.defaultFilterByDate)
            }
            is ProfileState.Error -> {
                val content = value.e.message
                val errorCode = value.e.status.errorCodeDisplay()
                // Puts the message and the formatted error code in the dialog's arguments, shown
                // under the message_dialog tag.
                val messageDialogFragment = MessageDialogFragment().apply {
                    if (arguments == null) {
                        arguments = Bundle().apply {
                            putString("content", content)
                            putString("ERROR_CODE", errorCode)
                        }
                    } else {
                        arguments?.apply {
                            putString("content", content)
                            putString("ERROR_CODE", errorCode)
                        }
                    }
                }
                messageDialogFragment.show(fragment.childFragmentManager, "message_dialog")
            }
            else -> {}
        }
    }
}
