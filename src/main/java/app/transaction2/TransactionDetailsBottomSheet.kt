/*
 * Hosts a transaction detail fragment inside a bottom sheet. A non-empty TRANSACTION_ID argument
 * loads TransactionDetailFragment2 by id. Otherwise CURRENT_DISPLAY_PAGE is passed on, to
 * TransactionDetailFragment when FROM_SEARCH is true and to TransactionDetailFragment2 when it is
 * not. The dialog's show listener limits the sheet's height, and setStateExpand expands it after a
 * short delay. The parent sets listener, which is handed to TransactionDetailFragment2 children as
 * they attach, so it has to be set before the child is added.
 */
package app.transaction2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseBottomSheetDialogFragment
import app.messages.TransactionDetailFragment
import app.messages.TransactionDetailFragment2
import app.messages.TransactionDetailFragment2.TransactionDetailListener
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransactionDetailsBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Forwarded only from onAttachFragment, so setting it after the child has attached does not
     * reach that child. onDestroy clears it.
     */
    var listener: TransactionDetailListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The dialog exists only from this point, so the height-limiting show listener is attached
        // here, before the dialog is shown.
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    @LayoutRes
    override fun getLayoutId() = R.layout.dialog_transaction_details_bottom_sheet

    override fun bindContent(rootView: View, savedInstanceState: Bundle?) {
        // The layout root is the fragment container itself
        rootView as FragmentContainerView
        // The sheet opens half expanded.
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO, which lets the behavior work out the peek
        // height itself.
        behavior.peekHeight = -1
        // With skipCollapsed, dragging the sheet down hides it instead of stopping at the
        // collapsed state.
        behavior.skipCollapsed = true
        val transactionId = requireArguments().getString("TRANSACTION_ID")
        // An empty id is treated the same as a missing one and falls through to the page-based
        // path.
        if (!transactionId.isNullOrEmpty()) {
            childFragmentManager.commit {
                val fragment = TransactionDetailFragment2().apply {
                    val args = arguments
                    if (args == null) {
                        arguments = Bundle().apply {
                            putString("TRANSACTION_ID", transactionId)
                        }
                    } else {
                        args.putString("TRANSACTION_ID", transactionId)
                    }
                }
                add(R.id.fragmentContainer, fragment, "TransactionDetailsFragment")
            }
        } else {
            // getInt returns 0 when the key is absent, so the first page is used by default.
            val displayPage = requireArguments().getInt("CURRENT_DISPLAY_PAGE")
            if (requireArguments().getBoolean("FROM_SEARCH")) {
                childFragmentManager.commit {
                    val fragment = TransactionDetailFragment().apply {
                        val args = arguments
                        if (args == null) {
                            arguments = Bundle().apply {
                                putInt("CURRENT_DISPLAY_PAGE", displayPage)
                            }
                        } else {
                            args.putInt("CURRENT_DISPLAY_PAGE", displayPage)
                        }
                    }
                    // The search variant uses its own tag, which keeps it apart from the
                    // "TransactionDetailsFragment" tag used by both other branches.
                    add(R.id.fragmentContainer, fragment, "SearchTransactionDetailsFragment")
                }
            } else {
                childFragmentManager.commit {
                    val fragment = TransactionDetailFragment2().apply {
                        val args = arguments
                        if (args == null) {
                            arguments = Bundle().apply {
                                putInt("CURRENT_DISPLAY_PAGE", displayPage)
                            }
                        } else {
                            args.putInt("CURRENT_DISPLAY_PAGE", displayPage)
                        }
                    }
                    add(R.id.fragmentContainer, fragment, "TransactionDetailsFragment")
                }
            }
        }
    }

    fun setStateExpand() {
        // Tied to the view lifecycle, so the expand is cancelled if the view is destroyed within
        // the 200 ms delay. Calling this before the view exists throws IllegalStateException.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200L)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * Only TransactionDetailFragment2 children get the listener. If listener is null, the child's
     * own listener is left unchanged.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, childFragment: Fragment) {
        if (childFragment is TransactionDetailFragment2) {
            val detailListener = listener ?: return
            childFragment.listener = detailListener
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
