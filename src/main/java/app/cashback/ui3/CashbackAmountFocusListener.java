/*
 * Validates the cashback maximum amount when its input field loses focus. The fragment's
 * cashbackSetupParam holds the entered text, and the minimum is given at construction. If the text
 * parses below that minimum, the amount TextInputLayout shows a localized error naming the
 * formatted minimum and the business currency. Gaining focus, an empty amount, or an amount at or
 * above the minimum clears the error instead.
 */
package app.cashback.ui3;

import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.CashbackSetupParam;
import app.text.TextFormatUtils;
import app.ui.binding.OutletItemBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * The minimum is a final field, so an outlet item whose minimum changes needs a new listener to
 * validate against the new value.
 */
public final class CashbackAmountFocusListener implements View.OnFocusChangeListener {
    public final OutletCashbackSetupFragment fragment;
    public final double minAmount;
    public final OutletItemBinding binding;

    public CashbackAmountFocusListener(OutletCashbackSetupFragment outletCashbackSetupFragment, double minAmount, OutletItemBinding outletItemBinding) {
        this.fragment = outletCashbackSetupFragment;
        this.minAmount = minAmount;
        this.binding = outletItemBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i2 = OutletCashbackSetupFragment.INIT_FLAG;
        OutletCashbackSetupFragment outletCashbackSetupFragment = this.fragment;
        Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
        OutletItemBinding outletItemBinding = this.binding;
        Intrinsics.checkNotNullParameter(outletItemBinding, "$this_with");
        TextInputLayout textInputLayout = outletItemBinding.textInputCashbackAmount;
        // Only losing focus triggers validation; gaining focus falls through to the last line, so
        // the error is hidden while the user is editing.
        if (!hasFocus) {
            CashbackSetupParam cashbackSetupParam = outletCashbackSetupFragment.cashbackSetupParam;
            // cashbackSetupParam is a late-initialised property on the fragment, so a focus change
            // before it is set throws rather than skipping the check.
            if (cashbackSetupParam == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                throw null;
            }
            // An empty amount counts as not entered and clears the error instead of failing the
            // minimum check.
            if (cashbackSetupParam.getCashbackMaxAmount().length() > 0) {
                CashbackSetupParam cashbackSetupParam2 = outletCashbackSetupFragment.cashbackSetupParam;
                if (cashbackSetupParam2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                    throw null;
                }
                // Non-numeric text is read as NaN and is not checked against the minimum.
                double amount;
                try {
                    amount = Double.parseDouble(cashbackSetupParam2.getCashbackMaxAmount());
                } catch (NumberFormatException e) {
                    amount = Double.NaN;
                }
                double minAmount = this.minAmount;
                // For example, with a minimum of 1000.0, the text "500" shows the error and
                // returns early, while "1000" or "1500" fall through and disable it, because the
                // test is strictly less than.
                if (amount < minAmount) {
                    textInputLayout.setErrorEnabled(true);
                    Object[] formatArgs = new Object[1];
                    String formattedAmount = TextFormatUtils.formatDecimal(String.valueOf(minAmount));
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = outletCashbackSetupFragment.getBusinessSummary();
                    // The message argument is the formatted minimum, a space, then the currency
                    // field of the fragment's business summary.
                    formatArgs[0] = formattedAmount + " " + (businessProfileSummary != null ? businessProfileSummary.currency : null);
                    textInputLayout.setError(outletCashbackSetupFragment.getString(R.string.error_backback_min_amount, formatArgs));
                    // Returning here keeps the error enabled; every other path ends at the line
                    // below, which turns it off.
                    return;
                }
            }
        }
        textInputLayout.setErrorEnabled(false);
    }
}
