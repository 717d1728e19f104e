/*
 * Turns a clicked item, a Pair of two values, into a message dialog on the transaction detail
 * fragment. The first value becomes the dialog's first text and the second its second text, with a
 * close button labelled from the string resources, and the dialog is shown in the child fragment
 * manager under the tag "message_dialog".
 */
package app.messages;

import androidx.fragment.app.FragmentManager;

import app.dialog.fragments.MessageDialogFragment;
import app.refund.PartialRefundDialog;

import com.daltabex.payway.R;

import kotlin.Pair;

import listeners.ItemClickListener;

import outlet.switcher.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialogListener implements ItemClickListener<Object>, PartialRefundDialog.RefundCallback {

    public final TransactionDetailFragment2 fragment;

    public MessageDialogListener(TransactionDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(Object obj) {
        // The item must be a Pair whose first value is a String, or the casts fail; for example, a
        // pair ("Amount:", 50) shows "Amount" and "50".
        Pair it = (Pair) obj;
        TransactionDetailFragment2 owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first element loses its ":" characters. String.valueOf turns a null
        // second element into the text "null".
        BaseDialogFragment messageDialog = MessageDialogFragment.Companion.createWithOptions(((String) it.getFirst()).replace(":", ""), String.valueOf(it.getSecond()), null, owner.getString(R.string.button_close), null);
        FragmentManager childFragmentManager = owner.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        messageDialog.show(childFragmentManager, "message_dialog");
    }
}
