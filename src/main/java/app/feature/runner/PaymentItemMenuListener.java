/*
 * Forwards two row clicks to JobRunner's ItemActionListener: action 0 sends the row data to
 * onMenuClick, and any other action sends only the row's id to onIdClick. Nothing happens when no
 * listener is set.
 */
package app.feature.runner;

import app.payment.model.PaymentItem;
import app.ui.adapter.PaymentListContract;

public final class PaymentItemMenuListener
        implements android.view.View.OnClickListener {

    public final int action;
    public final JobRunner owner;
    public final PaymentItem item;

    public PaymentItemMenuListener(
            JobRunner owner, PaymentItem item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(android.view.View it) {
        switch (action) {
            case 0: {
                PaymentListContract.ItemActionListener listener = owner.listener;
                if (listener != null) {
                    listener.onMenuClick(item.data);
                }
                break;
            }
            default: {
                PaymentListContract.ItemActionListener listener = owner.listener;
                if (listener != null) {
                    // item.data is read only after the listener check, so its id is fetched only
                    // when someone will receive it.
                    listener.onIdClick(item.data.getId());
                }
                break;
            }
        }
    }
}
