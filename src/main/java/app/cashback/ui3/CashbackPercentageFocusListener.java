/*
 * Checks the cashback percentage when its field loses focus. It compares the fragment's entered
 * cashbackPercentage against the minimum percentage held in a CashbackSettingsResponse. When the
 * entry is lower, the percentage TextInputLayout shows an error built from that minimum and a
 * percent sign. On focus gain, on empty input, or when the entry is not below the minimum, the
 * error is cleared.
 */
package app.cashback.ui3;

import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.merchant.model.CashbackSettingsResponse;
import app.merchant.model.CashbackSetupParam;
import app.ui.binding.OutletItemBinding;

import app.analytics.config.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * The settings object is kept rather than a number taken from it, so the minimum is read from the
 * settings each time focus leaves the field.
 */
public final class CashbackPercentageFocusListener implements View.OnFocusChangeListener {
    public final OutletCashbackSetupFragment fragment;
    public final CashbackSettingsResponse settings;
    public final OutletItemBinding binding;

    public CashbackPercentageFocusListener(OutletCashbackSetupFragment outletCashbackSetupFragment, CashbackSettingsResponse cashbackSettingsResponse, OutletItemBinding outletItemBinding) {
        this.fragment = outletCashbackSetupFragment;
        this.settings = cashbackSettingsResponse;
        this.binding = outletItemBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i2 = OutletCashbackSetupFragment.INIT_FLAG;
        OutletCashbackSetupFragment outletCashbackSetupFragment = this.fragment;
        Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
        CashbackSettingsResponse cashbackSettingsResponse = this.settings;
        Intrinsics.checkNotNullParameter(cashbackSettingsResponse, "$this_run");
        OutletItemBinding outletItemBinding = this.binding;
        Intrinsics.checkNotNullParameter(outletItemBinding, "$this_with");
        TextInputLayout textInputLayout = outletItemBinding.textInputCashbackPercentage;
        if (!hasFocus) {
            CashbackSetupParam cashbackSetupParam = outletCashbackSetupFragment.cashbackSetupParam;
            if (cashbackSetupParam == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                throw null;
            }
            // Empty text skips the comparison and ends at the line that clears the error.
            if (cashbackSetupParam.cashbackPercentage.length() > 0) {
                CashbackSetupParam cashbackSetupParam2 = outletCashbackSetupFragment.cashbackSetupParam;
                if (cashbackSetupParam2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                    throw null;
                }
                // Both values are strings parsed with Double.parseDouble, and there is no catch
                // here, so a NumberFormatException from either parse leaves the focus callback.
                // For example, an entry of "2.5" against a minimum of "3" shows the error, while
                // "3" does not, since the test is strictly less than.
                if (Double.parseDouble(cashbackSetupParam2.cashbackPercentage) < Double.parseDouble(cashbackSettingsResponse.getMinPercentage())) {
                    textInputLayout.setErrorEnabled(true);
                    // The minimum string and "%" are passed to appendSuffix to build the single
                    // argument of the error message.
                    textInputLayout.setError(outletCashbackSetupFragment.getString(R.string.error_backback_min_percentage, AnalyticsLogger.appendSuffix(cashbackSettingsResponse.getMinPercentage(), "%")));
                    return;
                }
            }
        }
        textInputLayout.setErrorEnabled(false);
    }
}
