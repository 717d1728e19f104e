/*
 * Routes clicks from buttons on DownloadReportFragment; the action code passed at construction
 * decides what a click does. Action 0 opens the payment-method filter bottom sheet, seeded with
 * the fragment's current selection. Any other action opens the business-profile switcher through
 * the fragment's delegate.
 */
package app.feature.filter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.BaseBottomSheetDialogFragment;
import app.merchant.model.PaymentMethod;
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentFilterButtonListener
        implements android.view.View.OnClickListener {

    /**
     * Only 0 is handled on its own; every other value falls to the profile-switcher branch.
     */
    public final int action;
    public final DownloadReportFragment owner;

    public PaymentFilterButtonListener(
            DownloadReportFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View it) {
        switch (action) {
            case 0: {
                // The same tag is used for this lookup and for show below, so a second tap while
                // the sheet is open finds it and does nothing; changing one tag without the other
                // would allow stacked dialogs.
                Fragment fragment = owner.getChildFragmentManager().findFragmentByTag("FilterByPaymentTypeDialogFragment");
                // only opens the filter dialog when it is not already shown
                if (!(fragment instanceof PaymentMethodFragment)) {
                    ArrayList<PaymentMethod> selectedPaymentMethods = owner.getPaymentTypes();
                    BaseBottomSheetDialogFragment dialog = new PaymentMethodFragment();
                    // The dialog receives the fragment's current payment types through its args,
                    // so it starts from the existing filter.
                    dialog.setArgs(new SetPaymentMethodsArgs(selectedPaymentMethods));
                    FragmentManager childFragmentManager = owner.getChildFragmentManager();
                    dialog.show(childFragmentManager, "FilterByPaymentTypeDialogFragment");
                }
                break;
            }
            default: {
                SwitchBusinessProfileDelegate delegate = owner.switchBusinessProfileDelegate;
                // The delegate is a late-set property: a click before it is assigned throws an
                // uninitialized-property error rather than a plain null dereference.
                if (delegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchBusinessProfileDelegate");
                    throw null;
                }
                delegate.show(false);
                break;
            }
        }
    }
}
