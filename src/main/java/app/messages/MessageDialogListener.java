package app.messages;

import androidx.fragment.app.FragmentManager;

import app.dialog.fragments.MessageDialogFragment;
import app.refund.PartialRefundDialog;

import com.daltabex.payway.R;

import ho.q_2;

import kotlin.Pair;

import listeners.ResultListener;

import outlet.switcher.BaseDialogFragment;

import ql.h_2;

/**
 * Shows a Pair as a message dialog on the owning fragment. Any other object passed to accept fails
 * the cast below with ClassCastException.
 */
public final class MessageDialogListener implements ResultListener, PartialRefundDialog.RefundCallback {

    public final TransactionDetailFragment2 fragment;

    public MessageDialogListener(TransactionDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Pair it = (Pair) obj;
        int i = TransactionDetailFragment2.INITIAL_INDEX;
        TransactionDetailFragment2 owner = this.fragment;
        h_2.f(owner, "this$0");
        h_2.f(it, "it");
        int style = MessageDialogFragment.DEFAULT_STYLE;
        // The first element passes through q_2.l with ":" and "". String.valueOf turns a null
        // second element into the text "null".
        BaseDialogFragment messageDialog = MessageDialogFragment.MessageDialogFactory.createWithOptions(q_2.l((String) it.getFirst(), ":", ""), String.valueOf(it.getSecond()), null, owner.getString(R.string.button_close), null, 20);
        FragmentManager childFragmentManager = owner.getChildFragmentManager();
        h_2.e(childFragmentManager, "getChildFragmentManager(...)");
        // Shown on the child fragment manager under the tag "message_dialog".
        messageDialog.show(childFragmentManager, "message_dialog");
    }
}
