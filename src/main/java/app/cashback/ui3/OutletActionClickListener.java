/*
 * Handles four kinds of clicks on the add-outlet screen, each chosen by the type given at
 * construction and acting on the AddOutletFragment's state. Type 0 asks for a PIN before creating
 * an outlet whose name joins the business name and the typed outlet name. Type 1 either opens the
 * cashier list dialog for the current outlet or hands that outlet to onOutletReady. Type 2 starts
 * the business-name change screen, choosing the intent by account type; any other type hides the
 * keyboard and emits the clicked view to the fragment's views stream. Late-initialised fields such
 * as pinDialogController, businessProfileSummary and binding must already be set wherever a branch
 * reads them, or that branch throws.
 */
package app.cashback.ui3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;
import com.google.android.material.textfield.TextInputLayout;

import app.business.registration.BusinessProfileAction;
import app.callback.PinCodeCallback;
import app.cashback.ui2.ArgsBinder;
import app.cashback.ui2.CashierListDialogFragment;
import app.cashier.dialog.CreateOutletInit;
import app.cashier.dialog.PinDialogLauncher;
import app.intent.BusinessNameOptionSetupIntent;
import app.intent.OfficialBusinessNameSetupIntent;
import app.lockscreen.PinDialogFragment;
import app.merchant.model.AccountType;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.OutletSummary;
import app.ui.binding.FormScreenBinding;
import app.cashier.ui.TextInputLayoutUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The type is final, so a given instance always runs the same branch on every click.
 */
public final class OutletActionClickListener implements View.OnClickListener {
    public final int type;
    public final AddOutletFragment fragment;

    public OutletActionClickListener(AddOutletFragment addOutletFragment, int type) {
        this.type = type;
        this.fragment = addOutletFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        AddOutletFragment addOutletFragment = this.fragment;
        switch (type) {
            case 0:
                int i3 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                addOutletFragment.hideKeyboard();
                PinDialogLauncher pinDialogLauncher = addOutletFragment.pinDialogController;
                if (pinDialogLauncher != null) {
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = addOutletFragment.businessProfileSummary;
                    if (businessProfileSummary != null) {
                        String businessName = businessProfileSummary.businessName;
                        FormScreenBinding formScreenBinding = addOutletFragment.binding;
                        if (formScreenBinding != null) {
                            TextInputLayout textInputLayout = formScreenBinding.layout3;
                            Intrinsics.checkNotNullExpressionValue(textInputLayout, "textInputOutletName");
                            String trimmedLayoutText = TextInputLayoutUtilsKt.getTrimmedLayoutText(textInputLayout);
                            // The name joins the business name and the trimmed outlet-name field
                            // with a space, then trims again so an empty field leaves no trailing
                            // space. For example, "Cafe" and "Central" give "Cafe Central", while
                            // "Cafe" with an empty field gives "Cafe".
                            String outletName = StringsKt.trim(businessName + " " + trimmedLayoutText).toString();
                            // The callback is built from 29 and the fragment, and is set as the
                            // dialog's pinListener below. The work that follows PIN entry
                            // therefore happens in that callback, not in this click handler.
                            PinCodeCallback callbackDispatcher = new PinCodeCallback(29, addOutletFragment);
                            Intrinsics.checkNotNullParameter(outletName, "OutletName");
                            int i4 = PinDialogFragment.INIT_FLAG;
                            // The dialog content carries the launcher and the composed name. The
                            // dialog is shown on the launcher's fragmentManager, not on the
                            // fragment's child manager.
                            PinDialogFragment pinDialogFragment = PinDialogFragment.Factory.newInstanceWithContent(new CreateOutletInit(pinDialogLauncher, outletName));
                            pinDialogFragment.pinListener = callbackDispatcher;
                            pinDialogFragment.show(pinDialogLauncher.fragmentManager);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                    throw null;
                }
            case 1:
                int i5 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                OutletSummary outletInfo = addOutletFragment.getOutlet();
                if (outletInfo != null) {
                    // A positive pending request code routes to the cashier list dialog; zero or a
                    // negative code passes the outlet straight to onOutletReady.
                    if (addOutletFragment.getPendingRequestCode() > 0) {
                        // Looking the dialog up by tag first reuses one already in the child
                        // fragment manager, so a repeated click shows that instance instead of
                        // building a new one with fresh args.
                        Fragment fragment = addOutletFragment.getChildFragmentManager().findFragmentByTag("CashierListDialogFragment");
                        CashierListDialogFragment existingFragment = fragment instanceof CashierListDialogFragment ? (CashierListDialogFragment) fragment : null;
                        CashierListDialogFragment cashierListDialogFragment;
                        if (existingFragment == null) {
                            BusinessProfileResponse.BusinessProfileSummary businessProfileSummary2 = addOutletFragment.businessProfileSummary;
                            if (businessProfileSummary2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                                throw null;
                            }
                            String businessProfileId = businessProfileSummary2.businessProfileId;
                            // A null business profile id is replaced by an empty string before it
                            // goes into the dialog's ArgsBinder.
                            String profileId = businessProfileId == null ? "" : businessProfileId;
                            cashierListDialogFragment = new CashierListDialogFragment();
                            cashierListDialogFragment.setArgs(new ArgsBinder(outletInfo, profileId));
                        } else {
                            cashierListDialogFragment = existingFragment;
                        }
                        FragmentManager childFragmentManager2 = addOutletFragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "getChildFragmentManager(...)");
                        cashierListDialogFragment.show(childFragmentManager2, "CashierListDialogFragment");
                        break;
                    } else {
                        addOutletFragment.onOutletReady(outletInfo);
                        break;
                    }
                }
                // When getOutlet returns null the click does nothing.
                break;
            case 2:
                int i6 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary3 = addOutletFragment.businessProfileSummary;
                if (businessProfileSummary3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                }
                // Corporate accounts get the official business-name setup intent, which also
                // carries the BUSINESS_NAME_CHANGE action and two null extras. Every other account
                // type gets the option setup intent. Both start for a result with the same request
                // id, so the result cannot be told apart by request code alone.
                if (businessProfileSummary3.accountType == AccountType.CORPORATE) {
                    Context context = addOutletFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary4 = addOutletFragment.businessProfileSummary;
                    if (businessProfileSummary4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                        throw null;
                    }
                    addOutletFragment.startActivityForResult(new OfficialBusinessNameSetupIntent(context, businessProfileSummary4, BusinessProfileAction.BUSINESS_NAME_CHANGE, BusinessNameOptionSetupIntent.BusinessNameScreen.CHANGE_BUSINESS_NAME, null, null), R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP);
                    break;
                } else {
                    Context context = addOutletFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary5 = addOutletFragment.businessProfileSummary;
                    if (businessProfileSummary5 != null) {
                        addOutletFragment.startActivityForResult(new BusinessNameOptionSetupIntent(context, businessProfileSummary5, BusinessNameOptionSetupIntent.BusinessNameScreen.CHANGE_BUSINESS_NAME), R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                        throw null;
                    }
                }
            default:
                int i7 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                addOutletFragment.hideKeyboard();
                // The clicked view is emitted to the fragment's views stream, so the reaction to
                // this click is decided by whatever subscribes to that stream.
                addOutletFragment.getViews().onNext(view);
                break;
        }
    }
}
