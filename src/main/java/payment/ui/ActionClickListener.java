/*
 * Routes a row click to one of three handlers chosen by kind: an outlet option callback, a payment
 * method check box toggle, or a transaction item callback. The untyped fields first, second and
 * third hold different objects for each kind and are cast back in onClick, so a caller must pass
 * objects that match the kind or the click throws ClassCastException.
 */
package payment.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.R;

import app.cashier.outlets.OutletAdapter;
import app.merchant.model.Outlet2;
import app.merchant.model.PaymentMethod;
import app.merchant.model.Transaction;
import app.transaction.adapter.ItemAdapter;
import app.transactions.adapter.FooterViewHolder;
import app.ui.binding.IconRowBinding;
import listeners.PositionCallback;

/** Click listener shared by three kinds of list rows; {@code kind} selects which one it serves. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the outlet branch and 1 the payment method branch; any other value falls through
     * to the transaction branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int position;
    public final Object third;

    /**
     * General constructor; the order of first, second and third must match the casts that the
     * chosen kind performs in onClick.
     */
    public ActionClickListener(Object first, Object second, int position, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OutletAdapter.OutletOptionListener outletOptionListener = (OutletAdapter.OutletOptionListener) this.first;
                IconRowBinding iconRowBinding = (IconRowBinding) this.second;
                Outlet2 outlet = (Outlet2) this.third;
                // With a null listener the click does nothing; otherwise the row's icon view is
                // handed over with the stored position and the outlet.
                if (outletOptionListener != null) {
                    AppCompatImageView appCompatImageView = iconRowBinding.icon;
                    outletOptionListener.onOptionClick(appCompatImageView, this.position, outlet);
                    return;
                }
                return;
            case 1:
                PaymentMethod paymentMethod = (PaymentMethod) this.first;
                ItemAdapter itemAdapter = (ItemAdapter) this.second;
                ItemAdapter.ItemHolder itemHolder = (ItemAdapter.ItemHolder) this.third;
                int viewType = ItemAdapter.ItemHolder.VIEW_TYPE;
                // Toggle the selection and show the matching check box state.
                boolean checked = !paymentMethod.isItemSelected;
                paymentMethod.isItemSelected = checked;
                itemHolder.binding.endIcon.setImageResource(checked ? R.drawable.ic_checked : R.drawable.ic_empty_check_box);
                // The listener is called after the icon is updated, and it reads the new selection
                // state through paymentMethod itself.
                itemAdapter.listener.accept2(this.position, paymentMethod);
                return;
            default:
                PositionCallback positionCallback = (PositionCallback) this.first;
                Transaction transaction = (Transaction) this.second;
                RecyclerView.ViewHolder viewHolder = (FooterViewHolder) this.third;
                int footerViewType = FooterViewHolder.VIEW_TYPE;
                // Here position works as an offset that is subtracted from the holder's current
                // adapter position, so adapter position 5 with position 1 reports 4.
                positionCallback.accept2(viewHolder.getAdapterPosition() - this.position, transaction);
                return;
        }
    }

    /**
     * Fixes kind 2, so onClick takes the default transaction branch.
     */
    public ActionClickListener(PositionCallback onTransactionItemClickListener, Transaction transaction, FooterViewHolder footerViewHolder, int position) {
        this.kind = 2;
        this.first = onTransactionItemClickListener;
        this.second = transaction;
        this.third = footerViewHolder;
        this.position = position;
    }
}
