/*
 * Forwards clicks on a payment list row to the ItemActionListener held by JobRunner. The action
 * code chooses the callback: 0 sends the row data to onItemClick, 1 sends the row's cashback
 * campaign to onDetailClick, and any other value sends the data to onActionClick. When no listener
 * is set, every click is ignored.
 */
package app.feature.runner;

import app.merchant.model.CashbackCampaign;
import app.payment.model.PaymentItem;
import app.ui.adapter.PaymentListContract;

public final class PaymentItemClickListener
        implements android.view.View.OnClickListener {

    public final int action;
    public final JobRunner owner;
    public final PaymentItem item;

    public PaymentItemClickListener(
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
                    listener.onItemClick(item.data);
                }
                break;
            }
            case 1: {
                CashbackCampaign detail = item.detail;
                // Rows without a campaign ignore the detail click, so onDetailClick never receives
                // null.
                if (detail != null) {
                    PaymentListContract.ItemActionListener listener = owner.listener;
                    if (listener != null) {
                        listener.onDetailClick(detail);
                    }
                }
                break;
            }
            default: {
                PaymentListContract.ItemActionListener listener = owner.listener;
                if (listener != null) {
                    listener.onActionClick(item.data);
                }
                break;
            }
        }
    }

    /**
     * Takes its arguments in the opposite order and always selects action 1, the detail click.
     */
    public PaymentItemClickListener(PaymentItem item, JobRunner owner) {
        this.action = 1;
        this.item = item;
        this.owner = owner;
    }
}
