/*
 * Routes clicks from many screens through a single listener type. Each instance stores an integer
 * action code and a target object, and onClick switches on the code, casts the target to the type
 * that branch expects and runs that screen's click behaviour. Codes 0 to 28 each select one screen
 * type, and any other code falls to the default branch, which validates an e-mail field. Branches
 * either forward the click to a listener field on the target, open a sheet, dialog or activity, or
 * log an analytics event through the shared AnalyticsLogger.instance before navigating. Several
 * branches throw when a property the target must have set is still uninitialized.
 */
package app.scanner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.config.AnalyticsLogger;
import app.appwidget.netsales.WidgetAppIntent;
import app.businessprofile.BusinessProfileDetailsFragment;
import app.businessprofile.PaymentOptionAgreementDialog;
import app.businessprofile.ReviewBusinessProfileSetupFragment;
import app.callback.ActionDispatcher;
import app.callback.PinCodeCallback;
import app.cashback.ui.CashbackCooldownDialog;
import app.cashback.ui.DeclinedCashbackDialog;
import app.cashback.ui2.CashbackFragment;
import app.cashback.ui2.CashierListCallbacks;
import app.cashback.ui2.CashierListDialogFragment;
import app.cashback.ui2.CashierListFragment;
import app.cashback.ui2.AddCashierFragment;
import app.cashier.dialog.CreateCashierInit;
import app.cashier.dialog.PinDialogLauncher;
import app.cashier.outlets.BusinessProfileAdapter;
import app.cashier.ui.TextInputLayoutUtilsKt;
import app.dashboard.sales.DashboardFragment;
import app.dialog.BaseBottomSheetDialogFragment;
import app.dispatch.BusinessProfileCallback;
import app.feature.filter.DateRangeDialogFragment;
import app.feature.filter.PeriodOptionFragment;
import app.feature.filter.SetDateFilterArgs;
import app.format.TelegramIdFormatter;
import app.format.TextPattern;
import app.intent.AddCashierIntent;
import app.intent.SearchIntent;
import app.taltatra.CorporateMerchantInfoFragment;
import app.taltatra.PhoneActivationFragment;
import app.location.BranchSelectListener;
import app.location.MapBranchesFragment;
import app.lockscreen.PinDialogFragment;
import app.merchant.model.AcceptedPaymentMethod;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.Branch;
import app.merchant.model.CashbackCampaign;
import app.merchant.model.OutletSummary;
import app.merchant.model.User;
import app.notification.RequestedAbaQrInfoDialog;
import app.onboarding.LanguageSelectionFragment;
import app.onboarding.LoginFragment;
import app.otp.state.FormValidationResult;
import app.payway.model.QrSticker;
import app.payway.ui.AccountViewModel;
import app.text.TextFormatUtils;
import app.transaction.DateFilterType;
import app.transaction2.TransactionTabFragment;
import app.transaction2.TransactionHistoryFragment;
import app.ui.binding.AvatarCardBinding2;
import app.ui.binding.PhoneFormBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui2.ViewExtKt;
import app.util.BundleUtils;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.scanner.qr.VelteMexPaymentConfirmationBottomSheet;
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate;
import com.daltabex.payway.feature.appwidget.bottomsheet.WidgetSettingsBottomSheetDialog;
import com.daltabex.payway.feature.cashback.widget.BusinessUnverifiedInfo;
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate;
import com.daltabex.payway.feature.introduction.IntroFragment;
import com.daltabex.payway.feature.introduction.IntroViewPager;
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment;
import com.daltabex.payway.feature.management.cashier.fragment.EditCashierBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.CashbackDatePickerBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment;
import com.daltabex.payway.feature.management.outlet.fragment.QrStickerQuantityEnteredBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.TelegramGroupIdBottomSheetWrapper;
import com.daltabex.payway.feature.registration.ReferralCodeEnteredBottomSheet;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances are created with a code and the matching screen object and are then set as a view's
 * click listener. The code alone decides how the target is interpreted, so a code paired with the
 * wrong object type fails with a ClassCastException at the first cast in that branch.
 */
public final /* synthetic */ class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. There is no range check: 0 to 28 have dedicated
     * branches, and every other value, including negatives, runs the default branch.
     */
    public final /* synthetic */ int actionCode;
    /**
     * The screen, sheet or adapter the click acts on. Each branch casts it to its own expected
     * type and null-checks it before use.
     */
    public final /* synthetic */ Object target;

    /**
     * Both fields are final, so the code and target pairing is fixed for the life of the listener.
     */
    public /* synthetic */ ClickActionListener(int i, Object obj) {
        this.actionCode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionCode;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Dismisses the sheet first and then notifies its listener. The listener field is
                // dereferenced without a null check, so it must be assigned before the sheet is
                // clicked.
                VelteMexPaymentConfirmationBottomSheet velteMexPaymentConfirmationBottomSheet = (VelteMexPaymentConfirmationBottomSheet) obj;
                Intrinsics.checkNotNullParameter(velteMexPaymentConfirmationBottomSheet, "this$0");
                velteMexPaymentConfirmationBottomSheet.dismiss();
                velteMexPaymentConfirmationBottomSheet.listener.onDismiss();
                return;
            case 1:
                QrScannerDelegate qrScannerDelegate = (QrScannerDelegate) obj;
                Intrinsics.checkNotNullParameter(qrScannerDelegate, "this$0");
                // Cancelling is delegated to the object returned by getContracts(). The delegate
                // does no work of its own here.
                qrScannerDelegate.getContracts().onScanCancelled();
                return;
            case 2:
                WidgetSettingsBottomSheetDialog widgetSettingsBottomSheetDialog = (WidgetSettingsBottomSheetDialog) obj;
                Intrinsics.checkNotNullParameter(widgetSettingsBottomSheetDialog, "this$0");
                // The settings listener is optional. When it is null, the reset click does
                // nothing.
                WidgetSettingsBottomSheetDialog.SettingsSheetListener settingsSheetListener = widgetSettingsBottomSheetDialog.listener;
                if (settingsSheetListener != null) {
                    settingsSheetListener.onReset();
                    return;
                }
                return;
            case 3:
                CashbackCooldownDialog cashbackCooldownDialog = (CashbackCooldownDialog) obj;
                int i4 = CashbackCooldownDialog.INIT_FLAG;
                Intrinsics.checkNotNullParameter(cashbackCooldownDialog, "this$0");
                // When a cooldown listener is set, the cashback field must also be initialized or
                // the branch throws. The listener is treated as an ActionDispatcher whose target
                // is a CashbackFragment, and the campaign is passed straight to that fragment's
                // selection listener as unchecked with the flag true.
                CashbackCooldownDialog.CooldownListener cooldownListener = cashbackCooldownDialog.cooldownListener;
                if (cooldownListener != null) {
                    CashbackCampaign cashbackCampaign = cashbackCooldownDialog.cashback;
                    if (cashbackCampaign != null) {
                        CashbackFragment cashbackFragment = (CashbackFragment) ((ActionDispatcher) cooldownListener).getTarget();
                        Intrinsics.checkNotNullParameter(cashbackFragment, "this$0");
                        CashbackFragment.SelectionListener selectionListener = cashbackFragment.listener;
                        if (selectionListener != null) {
                            selectionListener.onItemUnchecked(cashbackCampaign, true);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cashback");
                        throw null;
                    }
                }
                // The sheet closes whether or not the listener was present.
                cashbackCooldownDialog.dismissSheet();
                return;
            case 4:
                DeclinedCashbackDialog declinedCashbackDialog = (DeclinedCashbackDialog) obj;
                int i5 = DeclinedCashbackDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(declinedCashbackDialog, "this$0");
                // The selection callback fires only when both the campaign and onCashbackSelected
                // are set. The sheet is dismissed in every case that reaches the end of the
                // branch.
                CashbackCampaign cashbackCampaign2 = declinedCashbackDialog.cashback;
                if (cashbackCampaign2 != null) {
                    Function1 function1 = declinedCashbackDialog.onCashbackSelected;
                    if (function1 != null) {
                        function1.invoke(cashbackCampaign2);
                    }
                }
                declinedCashbackDialog.dismissSheet();
                return;
            case 5:
                BusinessUnverifiedInfo businessUnverifiedInfo = (BusinessUnverifiedInfo) obj;
                int i6 = BusinessUnverifiedInfo.UNSET;
                Intrinsics.checkNotNullParameter(businessUnverifiedInfo, "this$0");
                // Flips expanded first, then animates according to the new value. Starting from
                // collapsed (false), the first click sets true, rotates the arrow to 90 degrees
                // and fades the advantages layout in over 300 ms. The next click sets false,
                // rotates the arrow to 270 degrees and fades the layout out.
                boolean z = !businessUnverifiedInfo.expanded;
                businessUnverifiedInfo.expanded = z;
                AvatarCardBinding2 avatarCardBinding2 = businessUnverifiedInfo.binding;
                if (z) {
                    ImageView imageView = avatarCardBinding2.btnExpand;
                    Intrinsics.checkNotNullExpressionValue(imageView, "btnExpand");
                    ViewExtKt.rotateWithOvershoot(imageView, 90.0f);
                    ConstraintLayout constraintLayout = avatarCardBinding2.layoutAdvantages;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutAdvantages");
                    ViewExtKt.fadeIn(constraintLayout, false, 300L);
                    return;
                }
                ImageView imageView2 = avatarCardBinding2.btnExpand;
                Intrinsics.checkNotNullExpressionValue(imageView2, "btnExpand");
                ViewExtKt.rotateWithOvershoot(imageView2, 270.0f);
                ConstraintLayout constraintLayout2 = avatarCardBinding2.layoutAdvantages;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layoutAdvantages");
                ViewExtKt.hideWithFade(constraintLayout2, false);
                return;
            case 6:
                DashboardFragment dashboardFragment = (DashboardFragment) obj;
                int i7 = DashboardFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // Preselects the current profile's position only when both merchantInfo and its
                // position are present. When they are absent, preselection is skipped, but the
                // delegate is still required below to show the sheet.
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = dashboardFragment.merchantInfo;
                if (businessProfileSummary != null) {
                    Number num = businessProfileSummary.position;
                    if (num != null) {
                        int intValue = num.intValue();
                        SwitchBusinessProfileDelegate switchBusinessProfileDelegate = dashboardFragment.switchBusinessProfileDelegate;
                        if (switchBusinessProfileDelegate != null) {
                            switchBusinessProfileDelegate.setInitialSelectedPosition(intValue);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("switchBusinessProfileDelegate");
                            throw null;
                        }
                    }
                }
                // The delegate must be initialized on this path even when preselection was
                // skipped. Otherwise the branch throws instead of opening the switch sheet.
                SwitchBusinessProfileDelegate switchBusinessProfileDelegate2 = dashboardFragment.switchBusinessProfileDelegate;
                if (switchBusinessProfileDelegate2 != null) {
                    switchBusinessProfileDelegate2.showSwitchSheet(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("switchBusinessProfileDelegate");
                    throw null;
                }
            case 7:
                IntroFragment introFragment = (IntroFragment) obj;
                int i8 = IntroFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(introFragment, "this$0");
                // Looks up an existing sheet by the same tag used in show. A fast double tap
                // therefore finds the first sheet and does not open a second language selector.
                Fragment existingFragment = introFragment.getChildFragmentManager().findFragmentByTag("LanguageDialogFragment");
                if ((existingFragment instanceof LanguageSelectionFragment ? (LanguageSelectionFragment) existingFragment : null) == null) {
                    BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = new LanguageSelectionFragment();
                    FragmentManager childFragmentManager = introFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    baseBottomSheetDialogFragment.show(childFragmentManager, "LanguageDialogFragment");
                    return;
                }
                return;
            case 8:
                IntroViewPager introViewPager = (IntroViewPager) obj;
                int i9 = IntroViewPager.INIT_FLAG;
                Intrinsics.checkNotNullParameter(introViewPager, "this$0");
                // Forwards the same clicked view to the pager's skip listener. When no skip
                // listener is set, nothing happens.
                View.OnClickListener onClickListener = introViewPager.skipListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 9:
                LoginFragment loginFragment = (LoginFragment) obj;
                int i10 = LoginFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // The logger singleton must already exist or the branch throws. Its analytics
                // client may be null, in which case the event is skipped but the new-user sheet is
                // still shown.
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                if (analyticsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    FirebaseAnalytics measurementClient = firebaseAnalytics;
                    measurementClient.getClass();
                    measurementClient.logEvent("welcome_new_user", null);
                }
                loginFragment.showNewUserSheet();
                return;
            case 10:
                AddCashierFragment addCashierFragment = (AddCashierFragment) obj;
                int i11 = AddCashierFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addCashierFragment, "this$0");
                // Hides the keyboard before the PIN dialog appears. The controller is checked
                // before the binding, so a missing controller is reported first.
                addCashierFragment.hideKeyboard();
                PinDialogLauncher pinDialogLauncher = addCashierFragment.pinDialogController;
                if (pinDialogLauncher != null) {
                    PhoneFormBinding phoneFormBinding = addCashierFragment.binding;
                    if (phoneFormBinding != null) {
                        TextInputEditText textInputEditText = phoneFormBinding.editTextFirstName;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextFirstName");
                        String trimmedEditText = TextInputLayoutUtilsKt.getTrimmedEditText(textInputEditText);
                        TextInputEditText textInputEditText2 = phoneFormBinding.editTextLastName;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "editTextLastName");
                        // Joins the trimmed first and last names with one space. For example,
                        // "Dara " and " Sok" give "Dara Sok", and an empty last name gives "Dara "
                        // with a trailing space.
                        String cashierName = trimmedEditText + " " + TextInputLayoutUtilsKt.getTrimmedEditText(textInputEditText2);
                        PinCodeCallback callbackDispatcher = new PinCodeCallback(25, addCashierFragment);
                        Intrinsics.checkNotNullParameter(cashierName, "cashierName");
                        int i31 = PinDialogFragment.INIT_FLAG;
                        // The cashier name and launcher travel into the dialog through
                        // CreateCashierInit. The PIN listener is attached before show so that no
                        // entry can be missed.
                        PinDialogFragment pinDialogFragment = PinDialogFragment.Companion.newInstance(new CreateCashierInit(pinDialogLauncher, cashierName));
                        pinDialogFragment.pinListener = callbackDispatcher;
                        // The dialog is shown on the launcher's own fragment manager rather than
                        // the fragment's child manager.
                        pinDialogFragment.show(pinDialogLauncher.fragmentManager);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                throw null;
            case 11:
                CashierDetailFragment cashierDetailFragment = (CashierDetailFragment) obj;
                int i12 = CashierDetailFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(cashierDetailFragment, "this$0");
                CashierDetailFragment.CashierDetailCallback cashierDetailCallback = cashierDetailFragment.callback;
                // The refund callback is optional. Without it, the click has no effect.
                if (cashierDetailCallback != null) {
                    cashierDetailCallback.onRefundClicked();
                    return;
                }
                return;
            case 12:
                CashierListDialogFragment cashierListDialogFragment = (CashierListDialogFragment) obj;
                int i13 = CashierListDialogFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(cashierListDialogFragment, "this$0");
                // With no outlet, the sheet only closes. With an outlet, the event is tagged with
                // source "sales_point", which tells it apart from the "plus_button" source logged
                // by the cashier list branch.
                OutletSummary outlet = cashierListDialogFragment.getOutlet();
                if (outlet != null) {
                    AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                    if (analyticsLogger2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_instance");
                        throw null;
                    }
                    FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.firebaseAnalytics;
                    if (firebaseAnalytics2 != null) {
                        Bundle bundle = AnalyticsLogger.createBundle("source", "sales_point");
                        FirebaseAnalytics measurementClient2 = firebaseAnalytics2;
                        measurementClient2.getClass();
                        measurementClient2.logEvent("create_new_cashier", bundle);
                    }
                    CashierListCallbacks cashierListCallbacks = cashierListDialogFragment.listener;
                    if (cashierListCallbacks != null) {
                        cashierListCallbacks.onOutletSelected(outlet);
                    }
                }
                // Closing happens after the outlet is handed to the listener, and also when there
                // was no outlet.
                cashierListDialogFragment.closeSheet();
                return;
            case 13:
                CashierListFragment cashierListFragment = (CashierListFragment) obj;
                int i14 = CashierListFragment.INDEX_NONE;
                Intrinsics.checkNotNullParameter(cashierListFragment, "this$0");
                AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                if (analyticsLogger3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics3 = analyticsLogger3.firebaseAnalytics;
                if (firebaseAnalytics3 != null) {
                    // Logs the event before the summary is checked. If businessProfileSummary is
                    // uninitialized, the event is recorded and the branch then throws.
                    Bundle bundle2 = AnalyticsLogger.createBundle("source", "plus_button");
                    FirebaseAnalytics measurementClient3 = firebaseAnalytics3;
                    measurementClient3.getClass();
                    measurementClient3.logEvent("create_new_cashier", bundle2);
                }
                Context requireContext = cashierListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AddCashierIntent.CashierTriggerSource cashierTriggerSource = AddCashierIntent.CashierTriggerSource.CASHIER_LIST;
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary2 = cashierListFragment.businessProfileSummary;
                if (businessProfileSummary2 != null) {
                    // Opens the add-cashier screen tagged with the CASHIER_LIST source, with no
                    // third argument and with the current profile. Its result returns to this
                    // fragment under REQUEST_CODE_ADD_CASHIER.
                    cashierListFragment.startActivityForResult(new AddCashierIntent(requireContext, cashierTriggerSource, null, businessProfileSummary2), R.id.REQUEST_CODE_ADD_CASHIER);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                }
            case 14:
                EditCashierBottomSheet editCashierBottomSheet = (EditCashierBottomSheet) obj;
                Intrinsics.checkNotNullParameter(editCashierBottomSheet, "this$0");
                // The config user may be null. A null user or a null full name both yield an empty
                // string, so onConfirm always receives a non-null value.
                User user = editCashierBottomSheet.viewModel.getConfig();
                Object fullName = user != null ? user.getFullName() : null;
                TextPattern textPattern = TextFormatUtils.stripAccentsForm;
                ((Function1) editCashierBottomSheet.onConfirm).invoke(fullName == null ? "" : fullName);
                return;
            case 15:
                BusinessProfileAdapter businessProfileAdapter = (BusinessProfileAdapter) obj;
                Intrinsics.checkNotNullParameter(businessProfileAdapter, "this$0");
                // The adapter's create-new callback is invoked directly, with no null check.
                businessProfileAdapter.onCreateNewClick.invoke();
                return;
            case 16:
                CashbackDatePickerBottomSheet cashbackDatePickerBottomSheet = (CashbackDatePickerBottomSheet) obj;
                int i17 = CashbackDatePickerBottomSheet.INIT_FLAG;
                Intrinsics.checkNotNullParameter(cashbackDatePickerBottomSheet, "this$0");
                // Reports a date only when parameters have been selected. The ARG_VIEW_TAG
                // argument is passed along so the listener can tell which view opened the picker.
                // requireArguments throws if the sheet was created without arguments.
                CashbackDatePickerBottomSheet.CashbackDatePickerParams cashbackDatePickerParams = cashbackDatePickerBottomSheet.selectedParams;
                if (cashbackDatePickerParams != null) {
                    Bundle requireArguments = cashbackDatePickerBottomSheet.requireArguments();
                    Intrinsics.checkNotNullExpressionValue(requireArguments, "requireArguments(...)");
                    String string = BundleUtils.getString(requireArguments, "ARG_VIEW_TAG");
                    CashbackDatePickerBottomSheet.CashbackDatePickerListener cashbackDatePickerListener = cashbackDatePickerBottomSheet.listener;
                    if (cashbackDatePickerListener != null) {
                        cashbackDatePickerListener.onDateSelected(cashbackDatePickerParams, string);
                    }
                }
                // Dismissal runs whether or not a date was reported.
                cashbackDatePickerBottomSheet.dismissSheet();
                return;
            case 17:
                EditOutletBottomSheet editOutletBottomSheet = (EditOutletBottomSheet) obj;
                Intrinsics.checkNotNullParameter(editOutletBottomSheet, "this$0");
                // Notifies that editing was dismissed. The sheet itself is not closed in this
                // branch.
                EditOutletBottomSheet.OutletEditListener outletEditListener = editOutletBottomSheet.listener;
                if (outletEditListener != null) {
                    outletEditListener.onEditDismissed();
                    return;
                }
                return;
            case 18:
                OutletListFragment outletListFragment = (OutletListFragment) obj;
                int i19 = OutletListFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletListFragment, "this$0");
                // Checks the summary before logging, unlike the cashier list branch. A missing
                // summary therefore throws without recording the search event.
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary3 = outletListFragment.businessProfileSummary;
                if (businessProfileSummary3 != null) {
                    AnalyticsLogger analyticsLogger4 = AnalyticsLogger.instance;
                    if (analyticsLogger4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_instance");
                        throw null;
                    }
                    FirebaseAnalytics firebaseAnalytics4 = analyticsLogger4.firebaseAnalytics;
                    if (firebaseAnalytics4 != null) {
                        FirebaseAnalytics measurementClient4 = firebaseAnalytics4;
                        measurementClient4.getClass();
                        measurementClient4.logEvent("sales_point_search", null);
                    }
                    Context requireContext2 = outletListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                    // Opens the OUTLET search screen for this profile. Its result returns under
                    // REQUEST_CODE_SEARCH.
                    outletListFragment.startActivityForResult(new SearchIntent(requireContext2, SearchIntent.SearchScreen.OUTLET, businessProfileSummary3), R.id.REQUEST_CODE_SEARCH);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                throw null;
            case 19:
                QrStickerQuantityEnteredBottomSheet qrStickerQuantityEnteredBottomSheet = (QrStickerQuantityEnteredBottomSheet) obj;
                Intrinsics.checkNotNullParameter(qrStickerQuantityEnteredBottomSheet, "this$0");
                // Writes the entered quantity into the sticker object, then re-reads the field and
                // hands the sticker's position and the sticker to onQuantityEntered. The sheet is
                // dismissed only after that callback returns.
                QrSticker qrSticker = qrStickerQuantityEnteredBottomSheet.qrSticker;
                if (qrSticker != null) {
                    qrSticker.quantity = qrStickerQuantityEnteredBottomSheet.getQuantity();
                    QrSticker qrSticker2 = qrStickerQuantityEnteredBottomSheet.qrSticker;
                    if (qrSticker2 != null) {
                        qrStickerQuantityEnteredBottomSheet.onQuantityEntered.accept2(qrSticker2.getPosition(), qrSticker2);
                        qrStickerQuantityEnteredBottomSheet.dismiss();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("qrSticker");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("qrSticker");
                throw null;
            case 20:
                TelegramGroupIdBottomSheetWrapper telegramGroupIdBottomSheetWrapper = (TelegramGroupIdBottomSheetWrapper) obj;
                Intrinsics.checkNotNullParameter(telegramGroupIdBottomSheetWrapper, "this$0");
                // Normalizes the stored guide value. Launching happens only when the result is
                // non-null and non-empty, so an empty normalized string makes the click do
                // nothing.
                String normalize = telegramGroupIdBottomSheetWrapper.telegramUserGuide;
                if (normalize != null) {
                    normalize = TelegramIdFormatter.normalize(normalize);
                } else {
                    normalize = null;
                }
                if (normalize != null && normalize.length() != 0) {
                    Context context = telegramGroupIdBottomSheetWrapper.getContext();
                    Context context2 = telegramGroupIdBottomSheetWrapper.getContext();
                    // Starts the activity from the wrapper's context, using that same context to
                    // build the intent.
                    context.startActivity(new WidgetAppIntent(context2, normalize, "", false, false));
                    return;
                }
                return;
            case 21:
                TransactionHistoryFragment transactionHistoryFragment = (TransactionHistoryFragment) obj;
                int i22 = TransactionHistoryFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(transactionHistoryFragment, "this$0");
                // The default date filter must be initialized. It is combined with the currently
                // selected tab into the sheet's arguments, so the period sheet opens with both the
                // filter and the tab.
                DateFilterType dateFilterType = transactionHistoryFragment.defaultFilterByDate;
                if (dateFilterType != null) {
                    BaseBottomSheetDialogFragment baseBottomSheetDialogFragment2 = new PeriodOptionFragment();
                    baseBottomSheetDialogFragment2.setArgs(new SetDateFilterArgs(dateFilterType, transactionHistoryFragment.selectedTab));
                    FragmentManager childFragmentManager2 = transactionHistoryFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "getChildFragmentManager(...)");
                    // The sheet is shown under this tag on the fragment's child manager.
                    baseBottomSheetDialogFragment2.show(childFragmentManager2, "CheckableTransactionPeriodDialogFragment");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("defaultFilterByDate");
                throw null;
            case 22:
                Fragment fragment = (TransactionTabFragment) obj;
                int i23 = TransactionTabFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The logger singleton must exist, but the analytics client may be null.
                // Navigation happens either way.
                AnalyticsLogger analyticsLogger5 = AnalyticsLogger.instance;
                if (analyticsLogger5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics5 = analyticsLogger5.firebaseAnalytics;
                if (firebaseAnalytics5 != null) {
                    FirebaseAnalytics measurementClient5 = firebaseAnalytics5;
                    measurementClient5.getClass();
                    measurementClient5.logEvent("search_transaction", null);
                }
                Context requireContext3 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                // Opens the TRANSACTION search screen with startActivity, so no result is returned
                // to this fragment, unlike the outlet search.
                fragment.startActivity(new SearchIntent(requireContext3, SearchIntent.SearchScreen.TRANSACTION));
                return;
            case 23:
                DateRangeDialogFragment dateRangeDialogFragment = (DateRangeDialogFragment) obj;
                int i24 = DateRangeDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dateRangeDialogFragment, "this$0");
                // The optional dismiss callback runs before the dialog closes, while the dialog is
                // still attached.
                Function0<Unit> function0 = dateRangeDialogFragment.dismissCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                dateRangeDialogFragment.dismiss();
                return;
            case 24:
                DialogFragment dialogFragment = (RequestedAbaQrInfoDialog) obj;
                int i25 = RequestedAbaQrInfoDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // The dialog's only click action is to close itself.
                dialogFragment.dismiss();
                return;
            case 25:
                PaymentOptionAgreementDialog paymentOptionAgreementDialog = (PaymentOptionAgreementDialog) obj;
                int i26 = PaymentOptionAgreementDialog.INIT_FLAG;
                Intrinsics.checkNotNullParameter(paymentOptionAgreementDialog, "this$0");
                // The payment item is required only when a listener exists. The listener is
                // treated as a BusinessProfileCallback whose target is a
                // BusinessProfileDetailsFragment, and that fragment opens the payment-method
                // dialog for the item.
                PaymentOptionAgreementDialog.AgreementListener agreementListener = paymentOptionAgreementDialog.listener;
                if (agreementListener != null) {
                    AcceptedPaymentMethod acceptedPaymentMethod = paymentOptionAgreementDialog.paymentListItem;
                    if (acceptedPaymentMethod == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentListItem");
                        throw null;
                    }
                    BusinessProfileDetailsFragment businessProfileDetailsFragment = (BusinessProfileDetailsFragment) ((BusinessProfileCallback) agreementListener).target;
                    Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                    businessProfileDetailsFragment.showPaymentMethodDialog(acceptedPaymentMethod);
                }
                // The sheet is dismissed in all non-throwing cases, including when no listener is
                // set.
                paymentOptionAgreementDialog.dismissSheet();
                return;
            case 26:
                ReviewBusinessProfileSetupFragment reviewBusinessProfileSetupFragment = (ReviewBusinessProfileSetupFragment) obj;
                int i27 = ReviewBusinessProfileSetupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(reviewBusinessProfileSetupFragment, "this$0");
                // The PIN dialog controller must be initialized. The PIN result is delivered
                // through a BusinessProfileCallback bound to this fragment, and both remaining
                // arguments are null.
                PinDialogLauncher pinDialogLauncher2 = reviewBusinessProfileSetupFragment.getPinDialogController();
                if (pinDialogLauncher2 != null) {
                    pinDialogLauncher2.showPinDialog(new BusinessProfileCallback(5, reviewBusinessProfileSetupFragment), null, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                    throw null;
                }
            case 27:
                MapBranchesFragment mapBranchesFragment = (MapBranchesFragment) obj;
                int i28 = MapBranchesFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(mapBranchesFragment, "this$0");
                // With no branch selected, the click does nothing. Otherwise the fragment itself
                // and the branch are passed to the listener when one is set.
                Branch branch = mapBranchesFragment.selectedBranch;
                if (branch != null) {
                    BranchSelectListener branchSelectListener = mapBranchesFragment.listener;
                    if (branchSelectListener != null) {
                        branchSelectListener.onBranchSelected(mapBranchesFragment, branch);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                PhoneActivationFragment phoneActivationFragment = (PhoneActivationFragment) obj;
                int i29 = PhoneActivationFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(phoneActivationFragment, "this$0");
                // Expands the referral sheet the fragment already holds. It throws if that sheet
                // was never assigned.
                ReferralCodeEnteredBottomSheet referralCodeEnteredBottomSheet = phoneActivationFragment.referralBottomSheet;
                if (referralCodeEnteredBottomSheet != null) {
                    referralCodeEnteredBottomSheet.expandSheet();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referralCodeEnteredBottomSheet");
                    throw null;
                }
            default:
                // Reached by every action code outside 0 to 28. The target must be a
                // CorporateMerchantInfoFragment, and the branch hides the keyboard before
                // validating its e-mail field.
                CorporateMerchantInfoFragment corporateMerchantInfoFragment = (CorporateMerchantInfoFragment) obj;
                int i30 = CorporateMerchantInfoFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(corporateMerchantInfoFragment, "this$0");
                corporateMerchantInfoFragment.hideKeyboard();
                AccountViewModel viewModel = corporateMerchantInfoFragment.getViewModel();
                ScrollFormBinding scrollFormBinding = corporateMerchantInfoFragment.binding;
                if (scrollFormBinding != null) {
                    TextInputEditText textInputEditText3 = scrollFormBinding.editTextEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText3, "editTextEmail");
                    String trimmedEditText2 = TextInputLayoutUtilsKt.getTrimmedEditText(textInputEditText3);
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(trimmedEditText2, "email");
                    // Builds a fresh validation result on every click, so errors from an earlier
                    // attempt are not carried over.
                    LinkedHashMap map = new LinkedHashMap<>();
                    FormValidationResult.LocalValidation localValidation = new FormValidationResult.LocalValidation(map);
                    Map<Integer, Integer> formFields = localValidation.formFields;
                    // An empty e-mail is accepted; a non-empty one must match the address pattern.
                    if (trimmedEditText2.length() > 0) {
                        TextPattern textPattern2 = TextFormatUtils.stripAccentsForm;
                        if (!Pattern.matches("^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$",
                                trimmedEditText2)) {
                            // A mismatch records the error message under field key 2 and leaves
                            // isValid at its default.
                            formFields.put(2, R.string.merchant_email_not_valid);
                        } else {
                            // A match marks the result valid and empties the error map.
                            localValidation.isValid = true;
                            formFields.clear();
                        }
                    } else {
                        // A blank e-mail is treated the same as a valid one: valid, with no
                        // errors.
                        localValidation.isValid = true;
                        formFields.clear();
                    }
                    // Publishes the result through the view model's state, so observers receive a
                    // new validation object on every click.
                    viewModel.state.setValue(localValidation);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
