/*
 * Implements ClickListenerBinder with a bind method that only reads
 * OutletCashbackSetupFragment.DEFAULT_ZERO into a local and leaves the passed listener untouched.
 */
package app.cashback.ui3;

import android.view.View;

import app.cashier.ui.ClickListenerBinder;
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment;

public final class OutletListRegistrar implements ClickListenerBinder {
    @Override
    public final void bindClickListener(View.OnClickListener onItemClick) {
        int defaultZero = OutletCashbackSetupFragment.DEFAULT_ZERO;
    }
}
