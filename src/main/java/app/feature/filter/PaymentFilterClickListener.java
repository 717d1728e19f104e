/*
 * Handles two buttons inside PaymentMethodFragment, chosen by the action code. Action 0 reports
 * the fragment's payment-method list and whether anything is unselected to the registered
 * SelectionChangedListener. Any other action sets every adapter item to selected, redraws the list
 * and updates the reset button.
 */
package app.feature.filter;

import app.merchant.model.PaymentMethod;
import app.transaction.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentFilterClickListener
        implements android.view.View.OnClickListener {

    public final int action;
    public final PaymentMethodFragment owner;

    public PaymentFilterClickListener(
            PaymentMethodFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View it) {
        switch (action) {
            case 0: {
                // With no listener registered, the click is ignored.
                SelectionChangedListener listener = owner.listener;
                if (listener != null) {
                    ArrayList<PaymentMethod> paymentMethods = owner.paymentMethods;
                    if (paymentMethods == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentMethods");
                        throw null;
                    }
                    // Sends the fragment's own paymentMethods list, not the adapter's items; the
                    // unselected flag is computed by the fragment at click time.
                    listener.onSelectionChanged(paymentMethods, owner.hasUnselected());
                }
                break;
            }
            default: {
                ItemAdapter adapter = owner.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // marks every payment method as selected
                Iterator iterator = ((Iterable) adapter.items).iterator();
                while (iterator.hasNext()) {
                    ((PaymentMethod) iterator.next()).isItemSelected = true;
                }
                // The flags were changed in place on the existing objects, so the adapter gets no
                // other notice; without this call the rows keep showing their old state.
                adapter.notifyDataSetChanged();
                owner.updateResetButton(false);
                break;
            }
        }
    }
}
