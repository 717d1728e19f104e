/*
 * One checked-change listener serves two unrelated widgets, told apart by kind. Kind 0 handles the
 * max-amount switch of the cashback setup form, and any other value handles an option row in a
 * single-choice list. target and other are stored as Object and cast per kind. The caller must
 * therefore pass the matching pair, or the cast throws ClassCastException.
 */
package app.cashback.ui3;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment;
import com.google.android.material.textfield.TextInputLayout;

import outlet.switcher.OutletAdapter;
import outlet.switcher.SingleCheckOptionAdapter;
import app.ui.binding.OutletItemBinding;
import app.ui2.ViewExtKt;
import app.merchant.model.CashbackSetupParam;
import kotlin.jvm.internal.Intrinsics;
import app.ui.listener.BaseViewHolder;
import app.ui3.ViewUtils;

public final class CashbackSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 expects an OutletItemBinding and an OutletCashbackSetupFragment; any other value expects a
     * SingleCheckOptionAdapter and a BaseViewHolder, in that order.
     */
    public final int kind;
    public final Object target;
    public final Object other;

    public CashbackSwitchListener(int kind, Object target, Object other) {
        this.kind = kind;
        this.target = target;
        this.other = other;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object other = this.other;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Max-amount toggle on the cashback setup form
                OutletItemBinding outletItemBinding = (OutletItemBinding) target;
                OutletCashbackSetupFragment outletCashbackSetupFragment = (OutletCashbackSetupFragment) other;
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletItemBinding, "$this_with");
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                TextInputLayout textInputLayout = outletItemBinding.txtEnterMaxAmount;
                // Switching on fades the max-amount field in. Switching off hides it, empties the
                // amount and dismisses the keyboard from that field.
                if (isChecked) {
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "txtEnterMaxAmount");
                    ViewExtKt.fadeIn(textInputLayout, true, 2);
                } else {
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "txtEnterMaxAmount");
                    ViewExtKt.hideWithFade(textInputLayout, true);
                    TextView textView = outletItemBinding.edtMaxAmount;
                    // Emptying the text on switch-off means no old amount stays in the hidden
                    // field.
                    textView.setText("");
                    Context requireContext = outletCashbackSetupFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    ViewUtils.hideKeyboard(requireContext, textView);
                }
                // The toggle state is saved in either direction, and then the summary and the
                // submit button are recomputed in that order.
                CashbackSetupParam cashbackSetupParam = outletCashbackSetupFragment.cashbackSetupParam;
                if (cashbackSetupParam != null) {
                    cashbackSetupParam.cashbackMaxAmountToggle = isChecked;
                    outletCashbackSetupFragment.updateCashbackSummary();
                    outletCashbackSetupFragment.updateSubmitButton();
                    return;
                }
                // cashbackSetupParam must be set before the switch is used; otherwise this throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                throw null;
            default:
                // Option row in the single-choice list
                SingleCheckOptionAdapter singleCheckOptionAdapter = (SingleCheckOptionAdapter) target;
                BaseViewHolder baseViewHolder = (BaseViewHolder) other;
                Intrinsics.checkNotNullParameter(singleCheckOptionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                // Only a check event acts here; an uncheck event returns without changing the
                // adapter.
                if (isChecked) {
                    // The holder is cast to OutletAdapter to read its adapter position, so any
                    // other holder type throws ClassCastException.
                    int adapterPosition = ((OutletAdapter) baseViewHolder).getAdapterPosition();
                    // needsRebind is cleared before setSelectedIndex receives the checked row's
                    // position.
                    singleCheckOptionAdapter.needsRebind = false;
                    singleCheckOptionAdapter.setSelectedIndex(adapterPosition);
                    return;
                }
                return;
        }
    }
}
