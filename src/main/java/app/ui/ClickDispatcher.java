/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class. Each instance
 * pairs an integer kind with a single target object, and onClick switches on kind, casts the
 * target to the type that branch expects and runs its action. Branches dismiss dialogs and sheets,
 * finish or back out of activities, start navigation, search or add-outlet screens, and log
 * analytics events through the shared AnalyticsLogger and AppsFlyerTracker singletons. Others
 * forward the click to a listener or callback held by the target, or start an activation request
 * through a view model. The kind-to-type pairing is set when the listener is built and is not
 * checked anywhere, so a mismatch fails with a ClassCastException at the cast.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.appwidget.netsales.WidgetAppIntent;

import app.onboarding.SignInNewUserDialog;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.scanner.qr.VelteMexPaymentConfirmationBottomSheet;
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate;
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper;
import com.daltabex.payway.core.ui.view.PinEntryEditText;
import com.daltabex.payway.core.ui.view.TextInputDropdown;
import com.daltabex.payway.feature.cashback.widget.BusinessUnverifiedInfo;
import com.daltabex.payway.feature.home.KhQrUsageAgreementBottomSheet;
import com.daltabex.payway.feature.introduction.IntroFragment;
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment;
import com.daltabex.payway.feature.management.outlet.fragment.TelegramGroupIdBottomSheetWrapper;
import com.daltabex.payway.feature.profile.language.SwitchLanguageView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.appsflyer.AppsFlyerLib;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AppsFlyerTracker;

import app.analytics.config.AnalyticsLogger;

import app.cashback.ui.CashbackInReviewDialog;
import app.cashback.ui.DeclinedCashbackDialog;
import app.cashback.ui.VerifiedBusinessInfoSheet;

import app.cashback.ui2.CashierListFragment;

import app.cashback.ui3.ImagePreviewFragment;

import app.cashier.outlets.LinkedCashierAdapter;

import app.cashier.ui.TextInputLayoutUtilsKt;

import app.binding.QrScanBinding;

import app.businessprofile.ReviewBusinessProfileSetupFragment;

import app.feature.filter.DateRangeDialogFragment;
import app.feature.filter.DateRangeSelectionListener;
import app.feature.filter.PaymentMethodFragment;

import app.home.actions.InformUserDialog;
import app.home.actions.NavDrawerController;

import app.intent.AddOutletIntent;
import app.intent.AppNavigationIntent;
import app.intent.HelpFeedbackIntent;
import app.intent.SearchIntent;

import app.intent2.IntentUtilsKt;

import app.location.FragmentCallback;
import app.location.MapBranchesFragment;

import app.merchant.model.AppInfoResponse;
import app.merchant.model.BusinessCategory;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.Contact;
import app.merchant.model.OutletSummary;
import app.merchant.model.PaymentMethod;

import app.miniapp.ui.UsageAgreementFragment;

import app.notification.RequestedAbaQrInfoDialog;

import app.preferences.ContentView;

import app.transaction.adapter.ItemAdapter;

import app.ui.helpers.DateUtils;

import app.ui.category.ArgsBundleWriter;
import app.ui.category.CategorySelectionFragment;

import app.invitefriends.InviteFriendsFragment;

import activation2.ActivationWithSharedCodeFragment;

import app.ui.binding.PhoneInputBinding;
import app.ui.binding.TextInputPanelBinding;

import app.ui.verification.PhoneBackAction;
import app.ui.verification.PhoneCancelAction;
import app.ui.verification.PhoneErrorHandler;
import app.ui.verification.PhoneResultAction;
import app.ui.verification.PhoneViewModel;

import androidx.camera.view.LifecycleCameraController;

import app.network.ApiResultHandler;


import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared click listener; kind selects which target and action handle the click.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 28 have their own case, and every other value falls to
     * the default branch, which treats the target as a MapBranchesFragment.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match what the branch for kind
     * casts to, since each branch casts it without checking.
     */
    public final Object target;

    /**
     * Both values are final and public, so one instance keeps the same behaviour for its whole
     * life.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only the pin-entry branch uses this; it stays 0 when that view has no text, which puts
        // the cursor at the start.
        int cursorPosition = 0;
        switch(this.kind) {
            case 0: {
                BaseFragment fragment = (BaseFragment) this.target;
                // Going through the activity's OnBackPressedDispatcher lets any registered back
                // callbacks handle the press before the default back behaviour.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                VelteMexPaymentConfirmationBottomSheet sheet = (VelteMexPaymentConfirmationBottomSheet) this.target;
                // The sheet is dismissed first and the confirm callback runs afterwards, so the
                // callback runs after the dismiss request has been made.
                sheet.dismiss();
                sheet.listener.onConfirm();
                break;
            }
            case 2: {
                QrScannerDelegate delegate = (QrScannerDelegate) this.target;
                // Despite its name, this holds the new paused state: the current paused flag is
                // inverted and stored back, so each click flips it.
                boolean torchOn = !delegate.getPaused();
                delegate.setPaused(torchOn);
                QrScanBinding qrScanBinding = delegate.getBinding();
                // When the new paused flag is true, the icon switches to the turned-on torch image
                // and the camera torch is enabled; otherwise the plain icon is shown and the torch
                // is disabled.
                if (torchOn) {
                    qrScanBinding.iconFour.setImageResource(R.drawable.ic_torch_turn_on);
                    LifecycleCameraController cameraController = delegate.getCameraController();
                    cameraController.enableTorch(true);
                } else {
                    qrScanBinding.iconFour.setImageResource(R.drawable.ic_torch);
                    LifecycleCameraController cameraController = delegate.getCameraController();
                    cameraController.enableTorch(false);
                }
                break;
            }
            case 3: {
                BaseBottomSheetWrapper wrapper = (BaseBottomSheetWrapper) this.target;
                // The wrapper decides for itself whether it is expanded; this branch only requests
                // the collapse.
                wrapper.collapseIfExpanded();
                break;
            }
            case 4: {
                int defaultLength = PinEntryEditText.DEFAULT_LENGTH;
                PinEntryEditText pinEntry = (PinEntryEditText) this.target;
                CharSequence text = pinEntry.getText();
                if (text != null) {
                    // Moves the cursor to the end of the entered digits, for example text "12"
                    // gives selection 2, so a tap anywhere in the field continues typing at the
                    // end.
                    cursorPosition = text.length();
                }
                pinEntry.setSelection(cursorPosition);
                // After the cursor is placed, the click is passed on to the listener set on the
                // pin view, if any, with the same clicked view.
                View.OnClickListener onClickListener = pinEntry.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
            }
            case 5: {
                int noInput = TextInputDropdown.NO_INPUT;
                TextInputDropdown dropdown = (TextInputDropdown) this.target;
                // The dropdown does no work of its own here; the click reaches the tap listener
                // stored on it, and nothing happens when that listener is null.
                View.OnClickListener onClickListener = dropdown.tapListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
            }
            case 6: {
                int initialState = CashbackInReviewDialog.INITIAL_STATE;
                CashbackInReviewDialog dialog = (CashbackInReviewDialog) this.target;
                dialog.dismiss();
                break;
            }
            case 7: {
                int defaultFlags = DeclinedCashbackDialog.DEFAULT_FLAGS;
                DeclinedCashbackDialog dialog = (DeclinedCashbackDialog) this.target;
                dialog.dismiss();
                break;
            }
            case 8: {
                int defaultIndex = VerifiedBusinessInfoSheet.DEFAULT_INDEX;
                VerifiedBusinessInfoSheet sheet = (VerifiedBusinessInfoSheet) this.target;
                // The dismiss listener runs before the sheet is dismissed, and only when one has
                // been set; the sheet is dismissed either way.
                VerifiedBusinessInfoSheet.DismissListener dismissListener = sheet.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                sheet.dismiss();
                break;
            }
            case 9: {
                int unset = BusinessUnverifiedInfo.UNSET;
                BusinessUnverifiedInfo info = (BusinessUnverifiedInfo) this.target;
                // Runs the get-verified callback when set; when it is null the click has no
                // effect.
                Function0<Unit> function0 = info.onGetVerifiedClickListener;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            }
            case 10: {
                NavDrawerController controller = (NavDrawerController) this.target;
                View view = controller.navMenuView;
                Context context = view.getContext();
                // Opens the navigation screen with the values 5 and 0 passed to
                // AppNavigationIntent, using the drawer's menu view context.
                context.startActivity(new AppNavigationIntent(context, 5, 0));
                // The drawer is closed 300 milliseconds later through the view's message queue
                // rather than at once, so it closes after the new activity has been requested.
                view.postDelayed(controller::closeDrawerIfOpen, 300L);
                break;
            }
            case 11: {
                KhQrUsageAgreementBottomSheet sheet = (KhQrUsageAgreementBottomSheet) this.target;
                // The agree callback is invoked without a null check; the sheet is not dismissed
                // in this branch.
                sheet.onAgreeCallback.invoke();
                break;
            }
            case 12: {
                int defaultInt = InformUserDialog.DEFAULT_INT;
                InformUserDialog dialog = (InformUserDialog) this.target;
                Function0<Unit> function0 = dialog.onCloseListener;
                // When no close listener is set the dialog is not dismissed either, so the click
                // does nothing; otherwise the dialog is dismissed before the listener runs.
                if (function0 != null) {
                    dialog.dismiss();
                    function0.invoke();
                }
                break;
            }
            case 13: {
                int defaultValue = IntroFragment.DEFAULT_VALUE;
                IntroFragment fragment = (IntroFragment) this.target;
                Context requireContext = fragment.requireContext();
                // Starts the navigation screen with the boolean form of AppNavigationIntent,
                // passing true.
                fragment.startActivity(new AppNavigationIntent(requireContext, true));
                break;
            }
            case 14: {
                int defaultZero = InviteFriendsFragment.DEFAULT_ZERO;
                InviteFriendsFragment fragment = (InviteFriendsFragment) this.target;
                fragment.shareReferralLink();
                break;
            }
            case 15: {
                int defaultFlag = SignInNewUserDialog.DEFAULT_FLAG;
                SignInNewUserDialog dialog = (SignInNewUserDialog) this.target;
                // The AppsFlyer sign-in event with the value "register_invite_code" under
                // "new_user" is sent only when the tracker holds a library instance; the screen
                // change below happens either way.
                AppsFlyerTracker appsFlyerTracker = AppsFlyerTracker.instance;
                Context eventContext = dialog.requireContext();
                AppsFlyerLib appsFlyer = appsFlyerTracker.appsFlyerLib;
                if (appsFlyer != null) {
                    HashMap<String, Object> eventValues = new HashMap<>();
                    eventValues.put("new_user", "register_invite_code");
                    appsFlyer.logEvent(eventContext, "sign_in", eventValues);
                }
                Context requireContext = dialog.requireContext();
                // Both contexts are taken from the dialog before dismiss() is called, and the new
                // activity is started before the dialog is dismissed.
                dialog.startActivity(new WidgetAppIntent(requireContext, false));
                dialog.dismiss();
                break;
            }
            case 16: {
                int indexNone = CashierListFragment.INDEX_NONE;
                CashierListFragment fragment = (CashierListFragment) this.target;
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                // The Firebase event is logged only when the shared logger has an instance; the
                // search screen opens regardless.
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    FirebaseAnalytics measurementClient = firebaseAnalytics;
                    measurementClient.logEvent("cashier_search", null);
                }
                Context requireContext = fragment.requireContext();
                SearchIntent.SearchScreen searchScreen = SearchIntent.SearchScreen.CASHIER;
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = fragment.businessProfileSummary;
                // The search screen is opened for the cashier list with this fragment's business
                // profile summary, and its result comes back to the fragment's onActivityResult
                // under REQUEST_CODE_SEARCH.
                fragment.startActivityForResult(new SearchIntent(requireContext, searchScreen, businessProfileSummary), R.id.REQUEST_CODE_SEARCH);
                break;
            }
            case 17: {
                LinkedCashierAdapter viewHolder = (LinkedCashierAdapter) this.target;
                OutletSummary outletSummary = viewHolder.selectedOutlet;
                // Passes the adapter's currently selected outlet to the add callback; that outlet
                // may be null if nothing has been selected.
                viewHolder.getOnAddClick().invoke(outletSummary);
                break;
            }
            case 18: {
                int defaultIndex = OutletListFragment.DEFAULT_INDEX;
                OutletListFragment fragment = (OutletListFragment) this.target;
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    FirebaseAnalytics measurementClient = firebaseAnalytics;
                    measurementClient.logEvent("plus_button", null);
                }
                Context requireContext = fragment.requireContext();
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = fragment.businessProfileSummary;
                // The add-outlet screen receives the fragment's business profile summary, and its
                // result returns under REQUEST_CODE_ADD_OUTLET.
                fragment.startActivityForResult(new AddOutletIntent(requireContext, businessProfileSummary), R.id.REQUEST_CODE_ADD_OUTLET);
                break;
            }
            case 19: {
                int initialIndex = ImagePreviewFragment.INITIAL_INDEX;
                ImagePreviewFragment fragment = (ImagePreviewFragment) this.target;
                // Finishes the hosting activity instead of popping the fragment, closing the whole
                // preview screen.
                fragment.requireActivity().finish();
                break;
            }
            case 20: {
                TelegramGroupIdBottomSheetWrapper wrapper = (TelegramGroupIdBottomSheetWrapper) this.target;
                Editable groupIdText = ((TextInputPanelBinding) wrapper.getViewBinding()).inputEditText.getText();
                // The typed group id is prefixed with a minus sign before it is handed to the
                // submit callback, for example input "12345" is submitted as "-12345"; the
                // keyboard is hidden afterwards.
                wrapper.onSubmit.invoke("-" + ((Object) groupIdText));
                wrapper.hideKeyboard();
                break;
            }
            case 21: {
                // Here the target is the click action itself rather than a view or fragment; the
                // refund event is logged first, when Firebase is available, and then the action
                // runs.
                Function0 refundingClick = (Function0) this.target;
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    FirebaseAnalytics measurementClient = firebaseAnalytics;
                    measurementClient.logEvent("refund_transaction", null);
                }
                refundingClick.invoke();
                break;
            }
            case 22: {
                int defaultCode = DateRangeDialogFragment.DEFAULT_CODE;
                DateRangeDialogFragment dialog = (DateRangeDialogFragment) this.target;
                // The formatted range is built from the dialog's current start and end dates and
                // sent with them to the listener; the dialog is dismissed whether or not a
                // listener is set.
                String dateRange = DateUtils.formatDateRange(dialog.startDate, dialog.endDate);
                DateRangeSelectionListener dateRangeSelectionListener = dialog.dateRangeListener;
                if (dateRangeSelectionListener != null) {
                    dateRangeSelectionListener.onDateRangeSelected(dialog.startDate, dialog.endDate, dateRange);
                }
                dialog.dismiss();
                break;
            }
            case 23: {
                int maxSelection = PaymentMethodFragment.MAX_SELECTION;
                PaymentMethodFragment fragment = (PaymentMethodFragment) this.target;
                ItemAdapter itemAdapter = fragment.adapter;
                // Every payment method in the adapter is marked unselected, the whole list is
                // redrawn with notifyDataSetChanged, and then the fragment's select-all state is
                // updated with true.
                for (Object item : (Iterable) itemAdapter.items) {
                    ((PaymentMethod) item).isItemSelected = false;
                }
                itemAdapter.notifyDataSetChanged();
                fragment.updateSelectAll(true);
                break;
            }
            case 24: {
                int noFlags = UsageAgreementFragment.NO_FLAGS;
                UsageAgreementFragment fragment = (UsageAgreementFragment) this.target;
                // Like the image preview branch, this closes the hosting activity rather than the
                // fragment alone.
                fragment.requireActivity().finish();
                break;
            }
            case 25: {
                int defaultValue = RequestedAbaQrInfoDialog.DEFAULT_VALUE;
                RequestedAbaQrInfoDialog dialog = (RequestedAbaQrInfoDialog) this.target;
                // Each step from config to contact to phone may be null; any null ends the branch
                // silently, and the dialer opens only when a phone number is present.
                AppInfoResponse config = dialog.getContentView().getConfig();
                if (config != null) {
                    Contact contact = config.getContact();
                    if (contact != null) {
                        String phone = contact.getPhone();
                        if (phone != null) {
                            Context requireContext = dialog.requireContext();
                            IntentUtilsKt.dialPhone(requireContext, phone);
                        }
                    }
                }
                break;
            }
            case 26: {
                int defaultIndex = ReviewBusinessProfileSetupFragment.DEFAULT_INDEX;
                ReviewBusinessProfileSetupFragment fragment = (ReviewBusinessProfileSetupFragment) this.target;
                // Looks for a category dialog already attached under the same tag, so repeated
                // clicks reuse that instance instead of building a new one each time.
                Fragment existingFragment = fragment.getChildFragmentManager().findFragmentByTag("BusinessCategoryDialogFragment");
                CategorySelectionFragment categorySelectionFragment;
                if (existingFragment instanceof CategorySelectionFragment) {
                    categorySelectionFragment = (CategorySelectionFragment) existingFragment;
                } else {
                    categorySelectionFragment = null;
                }
                if (categorySelectionFragment == null) {
                    BusinessCategory businessCategory = fragment.selectedBusinessCategory;
                    categorySelectionFragment = new CategorySelectionFragment();
                    // A new dialog is seeded with the fragment's selected business category, and
                    // null as the second argument, so it opens with the current choice.
                    categorySelectionFragment.setArgs(new ArgsBundleWriter(businessCategory, null));
                }
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // The tag used for showing matches the one searched above, which is what lets the
                // lookup find this dialog on a later click.
                categorySelectionFragment.show(childFragmentManager, "BusinessCategoryDialogFragment");
                break;
            }
            case 27: {
                int defaultMode = SwitchLanguageView.DEFAULT_MODE;
                SwitchLanguageView languageView = (SwitchLanguageView) this.target;
                Context context = languageView.getContext();
                Context intentContext = languageView.getContext();
                // Both contexts come from the same language view; the help and feedback screen is
                // started from it.
                context.startActivity(new HelpFeedbackIntent(intentContext));
                break;
            }
            case 28: {
                int zeroValue = ActivationWithSharedCodeFragment.ZERO_VALUE;
                ActivationWithSharedCodeFragment fragment = (ActivationWithSharedCodeFragment) this.target;
                // The keyboard is hidden before the shared code and phone number are read as plain
                // text from the two inputs.
                fragment.hideKeyboard();
                PhoneViewModel viewModel = fragment.getViewModel();
                PhoneInputBinding phoneInputBinding = fragment.binding;
                TextInputEditText textInputEditText = phoneInputBinding.accountInput;
                String sharedCode = TextInputLayoutUtilsKt.getPlainText(textInputEditText);
                PhoneInputBinding phoneNumberBinding = fragment.binding;
                EditTextPhoneNumber editTextPhoneNumber = phoneNumberBinding.phoneInput;
                String phoneNumber = TextInputLayoutUtilsKt.getPlainText(editTextPhoneNumber);
                // The literal "855" is put in front of the entered number, for example "12345678"
                // becomes "85512345678".
                String phone = "855".concat(phoneNumber);
                // The activation request is subscribed with cancel, back, result and error
                // handlers that all act on the view model, and the subscription is added to the
                // view model's disposables.
                ApiResultHandler.subscribe(viewModel.repository.activateWithSharedCode(sharedCode, phone), new PhoneCancelAction(viewModel), new PhoneBackAction(viewModel), new PhoneResultAction(viewModel), new PhoneErrorHandler(viewModel), viewModel.disposables);
                break;
            }
            default: {
                int noFlags = MapBranchesFragment.NO_FLAGS;
                // Any kind not listed above lands here, so the target must be a
                // MapBranchesFragment; the fragment's listener is told of the action only when one
                // is set.
                MapBranchesFragment fragment = (MapBranchesFragment) this.target;
                FragmentCallback fragmentCallback = fragment.listener;
                if (fragmentCallback != null) {
                    fragmentCallback.onFragmentAction(fragment);
                    break;
                }
                break;
            }
        }
    }
}
