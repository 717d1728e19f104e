/*
 * Shared click handler that routes each click by an action code to one screen object, which is
 * held as a plain Object and cast in each branch. Codes 0 to 20 each name one target type, such as
 * activation fragments, password forms, business profile screens, dialogs and bottom sheets. Any
 * other code treats the target as an EmptyStateController. Branches range from dismissing a dialog
 * or forwarding the click to a listener, to checking a password form and starting the next
 * activity. Three branches, 2, 3 and 9, first log a Firebase event through
 * AnalyticsLogger.instance.
 */
package app.taltatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet;
import com.daltabex.payway.ui.widget.CashbackDashboardView;
import com.daltabex.payway.ui.widget.ConfirmOrderView;
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheetContainer;
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm;
import com.daltabex.payway.util.PopupMessage;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import activation.PinSetupType;
import app.analytics.config.AnalyticsLogger;
import app.appwidget.netsales.WidgetAppIntent;
import app.business.registration.BusinessProfileAction;
import app.businessname.BusinessNameOptionFragment;
import app.businessname.BusinessNameSetupFragment2;
import app.businessname.BusinessProfileFragment;
import app.businessname.BusinessProfilePreviewDialog;
import app.cashier.ui.ImagePicker;
import app.cashier.ui.ShareCashierCodeDialog;
import app.cashier.ui.TextInputLayoutUtilsKt;
import app.changepassword.ChangePasswordFragment;
import app.credential.ValbeTroData;
import app.dialog.AnnouncementBottomSheetDialogFragment;
import app.dialog.fragments.MessageDialogFragment;
import app.emptystate.EmptyStateController;
import app.environment.AppEnvironment;
import app.intent.ActivationWithAccountIntent;
import app.intent.AppNavigationIntent;
import app.intent.HomeIntent;
import app.intent.TaltaTraAccountIntent;
import app.intent.SetupPinIntent;
import app.location.MapFragment;
import maputil.MapUtils;
import app.lockscreen.LockScreenDialogFragment;
import app.lockscreen.PinDialogFragment;
import app.map.MapData;
import app.valbetro.NewCredentialFragment;
import app.ui.binding.PasswordFormBinding;
import app.ui.binding.PasswordFormScreenBinding;
import app.ui.binding.SecureFormBinding;
import app.ui.success.SuccessDialogFragment;
import app.ui2.ContextUtilsKt;
import app.ui2.ViewExtKt;
import app.device.EMMDevice;
import app.util.FragmentManagerExtKt;
import outlet.switcher.ConfirmLocationDialog;
import pinsetup.ConfirmPasswordFragment;
import ui.filter.TabFilterView;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: codes 0 to 20 each have their own case, and every other value
     * falls to the default.
     */
    public final int action;
    /**
     * Must be of the type that the chosen case casts to. Otherwise the cast throws
     * ClassCastException when the click happens, not when the listener is built.
     */
    public final Object target;

    public DispatchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // i is never changed, so it stands for 1 in the ternaries of cases 9 and 14. There each
        // test reduces to 0 or 1 and is then compared with 0.
        int i = 1;
        switch (action) {
            case 0: {
                PhoneActivationFragment phoneFragment = (PhoneActivationFragment) this.target;
                // Case 0 submits directly; unlike case 1 it does not hide the keyboard first.
                phoneFragment.onSubmit();
                return;
            }
            case 1: {
                AccountActivationFragment accountFragment = (AccountActivationFragment) this.target;
                accountFragment.hideKeyboard();
                // The keyboard is hidden before onSubmit runs.
                accountFragment.onSubmit();
                return;
            }
            case 2: {
                CreatePasswordFragment passwordFragment = (CreatePasswordFragment) this.target;
                // An unset AnalyticsLogger.instance ends the click in throw null before any other
                // work. A null firebaseAnalytics only skips the event. Cases 3 and 9 follow the
                // same rule.
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("credential_activation_password", null);
                }
                passwordFragment.hideKeyboard();
                PasswordFormBinding binding = passwordFragment.binding;
                // The keyboard is hidden before this check, so it closes whether or not the
                // passwords match. A mismatch keeps the screen open with the error on the confirm
                // field; a match moves on through openNextScreen.
                if (binding.passwordForm.isConfirmMatching()) {
                    passwordFragment.openNextScreen();
                } else {
                    PasswordFormBinding binding2 = passwordFragment.binding;
                    binding2.passwordForm.getTextInputConfirmPassword()
                            .setError(passwordFragment.getString(R.string.error_confirm_pass_does_not_match));
                }
                return;
            }
            case 3: {
                UsageAgreementBottomSheet sheet = (UsageAgreementBottomSheet) this.target;
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("credential_tandc", null);
                }
                // The register type drives the routing below.
                BusinessProfileAction type = sheet.getRegisterType();
                Fragment hostFragment = sheet.getFragment();
                // INDIVIDUAL_MERCHANT and ADD_BUSINESS_PROFILE try the app named by the
                // environment's package first. CORPORATE_MERCHANT goes to general navigation. Any
                // other type only logs the event.
                switch (type) {
                    case INDIVIDUAL_MERCHANT:
                    case ADD_BUSINESS_PROFILE: {
                        Context context = sheet.getContext();
                        // The installed check uses the app id from
                        // AppEnvironment.Resolver.resolveCurrent(). The label is read once and
                        // used by both the installed route and the fallback routes.
                        boolean installed = ContextUtilsKt.isAppInstalled(context,
                                AppEnvironment.Resolver.resolveCurrent().getAppId());
                        String payload = sheet.getLabel();
                        if (installed) {
                            Context context1 = sheet.getContext();
                            TaltaTraAccountIntent linkIntent = new TaltaTraAccountIntent(context1, type, payload);
                            sheet.getContext().startActivity(linkIntent);
                            sheet.collapseSheet();
                            // This break leaves the outer switch on type, so the installed route
                            // ends at the return after that switch and never reaches the fallback
                            // switch.
                            break;
                        }
                        switch (type) {
                            // INDIVIDUAL_MERCHANT starts the activation flow and closes the sheet.
                            // ADD_BUSINESS_PROFILE starts WidgetAppIntent and finishes the host
                            // activity instead.
                            case INDIVIDUAL_MERCHANT: {
                                Context context1 = sheet.getContext();
                                ActivationWithAccountIntent activationIntent =
                                        new ActivationWithAccountIntent(context1, payload);
                                sheet.getContext().startActivity(activationIntent);
                                sheet.collapseSheet();
                                return;
                            }
                            case ADD_BUSINESS_PROFILE: {
                                Context context1 = sheet.getContext();
                                WidgetAppIntent appIntent = new WidgetAppIntent(context1, 1, 0);
                                sheet.getContext().startActivity(appIntent);
                                hostFragment.requireActivity().finish();
                                return;
                            }
                            default:
                                return;
                        }
                    }
                    case CORPORATE_MERCHANT: {
                        Context context = sheet.getContext();
                        AppNavigationIntent navigationIntent = new AppNavigationIntent(context, 0, 0);
                        sheet.getContext().startActivity(navigationIntent);
                        // The corporate route starts AppNavigationIntent with 0 and 0 and finishes
                        // the host activity; the sheet itself is not collapsed first.
                        hostFragment.requireActivity().finish();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 4: {
                BusinessNameOptionFragment optionFragment = (BusinessNameOptionFragment) this.target;
                optionFragment.proceed();
                return;
            }
            case 5: {
                BusinessProfileFragment profileFragment = (BusinessProfileFragment) this.target;
                // Focus is cleared on the activity's currently focused view, if any, before the
                // map check, so this happens even when a map is already shown.
                View profileAction = profileFragment.requireActivity().getCurrentFocus();
                if (profileAction != null) {
                    profileAction.clearFocus();
                }
                Fragment fragment = profileFragment.getChildFragmentManager().findFragmentByTag("MapFragment");
                // A MapFragment is added only when none sits under the tag "MapFragment", so
                // repeated taps do not stack maps. A tagged fragment of another type does not
                // block adding.
                if ((fragment instanceof MapFragment ? (MapFragment) fragment : null) == null) {
                    FragmentManager childFragmentManager = profileFragment.getChildFragmentManager();
                    // The map opens with the selected location plus the city and address as
                    // currently typed, read through getPlainText. These go in together with the
                    // default map options, false and two nulls.
                    LatLng location = profileFragment.getSelectedLocation();
                    TextInputEditText editTextCity = profileFragment.getBinding().editTextCity;
                    String city = TextInputLayoutUtilsKt.getPlainText(editTextCity);
                    TextInputEditText edtAddress = profileFragment.getBinding().edtAddress;
                    String address = TextInputLayoutUtilsKt.getPlainText(edtAddress);
                    FragmentManagerExtKt.addFragment(childFragmentManager, R.id.mapFragmentContainer,
                            MapFragment.newInstance(MapUtils.defaultMapOptions(), new MapData(location, city, address), false, null, null),
                            "MapFragment");
                }
                return;
            }
            case 6: {
                BusinessNameSetupFragment2 setupFragment = (BusinessNameSetupFragment2) this.target;
                setupFragment.hideKeyboard();
                PopupMessage message = setupFragment.popupMessage;
                if (message != null) {
                    // Without a popupMessage the click only hides the keyboard.
                    message.showAt(v);
                }
                return;
            }
            case 7: {
                androidx.fragment.app.DialogFragment dialog = (BusinessProfilePreviewDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 8: {
                ChangePasswordFragment changeFragment = (ChangePasswordFragment) this.target;
                changeFragment.hideKeyboard();
                SecureFormBinding binding = changeFragment.binding;
                // The new password goes on only when the confirm field matches. Otherwise the
                // confirm field gets an error and no fragment is added.
                if (binding.passwordForm.isConfirmMatching()) {
                    SecureFormBinding binding1 = changeFragment.binding;
                    String password = TextInputLayoutUtilsKt.getTextOrEmpty(binding1.passwordForm.getTextInputPassword());
                    SecureFormBinding binding3 = changeFragment.binding;
                    String confirmPassword =
                            TextInputLayoutUtilsKt.getTextOrEmpty(binding3.passwordForm.getTextInputConfirmPassword());
                    ConfirmPasswordFragment confirmFragment = new ConfirmPasswordFragment();
                    // Both branches store the same three entries. The password goes under
                    // USERNAME_OR_PASSWORD, the confirmation under CONFIRM_USERNAME_OR_PASSWORD,
                    // and IS_CHANGE_PASSWORD is set to true.
                    if (confirmFragment.getArguments() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("USERNAME_OR_PASSWORD", password);
                        bundle.putString("CONFIRM_USERNAME_OR_PASSWORD", confirmPassword);
                        bundle.putBoolean("IS_CHANGE_PASSWORD", true);
                        confirmFragment.setArguments(bundle);
                    } else {
                        Bundle arguments = confirmFragment.getArguments();
                        if (arguments != null) {
                            arguments.putString("USERNAME_OR_PASSWORD", password);
                            arguments.putString("CONFIRM_USERNAME_OR_PASSWORD", confirmPassword);
                            arguments.putBoolean("IS_CHANGE_PASSWORD", true);
                        }
                    }
                    // The confirm fragment is handed to addToContainer only after its arguments
                    // are in place.
                    changeFragment.addToContainer(confirmFragment);
                } else {
                    SecureFormBinding binding1 = changeFragment.binding;
                    binding1.passwordForm.getTextInputConfirmPassword()
                            .setError(changeFragment.getString(R.string.error_confirm_pass_does_not_match));
                }
                return;
            }
            case 9: {
                NewCredentialFragment credentialFragment = (NewCredentialFragment) this.target;
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("forgot_pw_new_password", null);
                }
                credentialFragment.hideKeyboard();
                PasswordFormScreenBinding binding = credentialFragment.binding;
                // On a match, both values are written into valbeTroData before routing. The
                // same object is then passed to the next intent, which therefore carries them.
                if (binding.passwordForm.isConfirmMatching()) {
                    PasswordFormScreenBinding binding1 = credentialFragment.binding;
                    // data, data1 and data4 all read the same valbeTroData field, so both setters
                    // and getInviteCode act on one object.
                    ValbeTroData data = credentialFragment.valbeTroData;
                    // valbeTroData must be set before this click. A null field ends in
                    // throw null at each of these reads.
                    TextInputPasswordForm passwordForm = binding1.passwordForm;
                    String password = TextInputLayoutUtilsKt.getTextOrEmpty(passwordForm.getTextInputPassword());
                    data.setPassword(password);
                    ValbeTroData data1 = credentialFragment.valbeTroData;
                    String confirmPassword =
                            TextInputLayoutUtilsKt.getTextOrEmpty(passwordForm.getTextInputConfirmPassword());
                    data1.setConfirmPassword(confirmPassword);
                    ValbeTroData data4 = credentialFragment.valbeTroData;
                    String sharedCode = data4.getInviteCode();
                    // A null or blank sharedCode goes to
                    // AppNavigationIntent. Any other sharedCode starts PIN setup for activation
                    // with a shared code.
                    if ((sharedCode != null && !sharedCode.trim().isEmpty() ? 0 : i) != 0) {
                        Context context = credentialFragment.requireContext();
                        ValbeTroData data5 = credentialFragment.valbeTroData;
                        credentialFragment.startActivity(new AppNavigationIntent(context, data5));
                    } else {
                        Context context = credentialFragment.requireContext();
                        ValbeTroData data5 = credentialFragment.valbeTroData;
                        PinSetupType setupType = PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE;
                        credentialFragment.startActivity(new SetupPinIntent(context, data5, setupType));
                    }
                } else {
                    PasswordFormScreenBinding binding1 = credentialFragment.binding;
                    binding1.passwordForm.getTextInputConfirmPassword()
                            .setError(credentialFragment.getString(R.string.error_confirm_pass_does_not_match));
                }
                return;
            }
            case 10: {
                MessageDialogFragment messageDialog = (MessageDialogFragment) this.target;
                Function0<Unit> function = messageDialog.getOnConfirmCallback();
                // The confirm callback runs before the dialog is dismissed; when no callback is
                // set, the click only dismisses.
                if (function != null) {
                    function.invoke();
                }
                messageDialog.dismiss();
                return;
            }
            case 11: {
                CashbackDashboardView dashboardView = (CashbackDashboardView) this.target;
                // The click is forwarded with the same view, so the dashboard's listener sees the
                // clicked view. Without a listener nothing happens.
                View.OnClickListener listener = dashboardView.getCashbackClickListener();
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 12: {
                ImagePicker imagePicker = (ImagePicker) this.target;
                imagePicker.close();
                return;
            }
            case 13: {
                ShareCashierCodeDialog shareDialog = (ShareCashierCodeDialog) this.target;
                Function0<Unit> function = shareDialog.getOnCloseListener();
                // The close callback runs first, then the dialog is dismissed whether or not a
                // callback is set.
                if (function != null) {
                    function.invoke();
                }
                shareDialog.dismiss();
                return;
            }
            case 14: {
                BaseBottomSheetContainer container = (BaseBottomSheetContainer) this.target;
                int state = container.getBottomSheetBehavior().getState();
                // Collapse the sheet only when it is expanded or half expanded
                if ((state != 5 && state != 4 ? 0 : 1) == 0) {
                    int state2 = container.getBottomSheetBehavior().getState();
                    if ((state2 != 3 && state2 != 6 ? 0 : i) != 0) {
                        container.getBottomSheetBehavior().setState(4);
                    }
                }
                return;
            }
            case 15: {
                androidx.fragment.app.DialogFragment dialog = (ConfirmLocationDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 16: {
                TabFilterView tabFilterView = (TabFilterView) this.target;
                View.OnClickListener listener = tabFilterView.getClickListener();
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 17: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment sheetDialog = (AnnouncementBottomSheetDialogFragment) this.target;
                sheetDialog.dismiss();
                return;
            }
            case 18: {
                LockScreenDialogFragment lockDialog = (LockScreenDialogFragment) this.target;
                lockDialog.dismiss();
                Context context = lockDialog.requireContext();
                // The dialog is dismissed first, and requireContext and startActivity are then
                // called on the same fragment.
                Intent intent = new HomeIntent(context, true);
                // setFlags replaces any flags HomeIntent already set with 67108864.
                intent.setFlags(67108864);
                lockDialog.startActivity(intent);
                return;
            }
            case 19: {
                PinDialogFragment pinDialog = (PinDialogFragment) this.target;
                // hasInput chooses between two paths. With input, the typed PIN is cleared and the
                // text emptied. Without input, the order confirmation is hidden, the pad is reset
                // and EMMDevice.vibrate gets 500L.
                if (pinDialog.hasInput) {
                    pinDialog.clearPin();
                    pinDialog.setPinText("");
                } else {
                    ConfirmOrderView confirmOrderView = pinDialog.getBinding().pinContent.getBinding().confirmOrder;
                    ViewExtKt.setVisible(confirmOrderView, false);
                    pinDialog.getPinPad().reset();
                    Context context = pinDialog.requireContext();
                    EMMDevice.INSTANCE.vibrate(context, 500L);
                }
                return;
            }
            case 20: {
                SuccessDialogFragment successDialog = (SuccessDialogFragment) this.target;
                // proceed is called before dismiss.
                successDialog.proceed();
                successDialog.dismiss();
                return;
            }
            default:
                // Every code outside 0 to 20 lands here, so the target must be an
                // EmptyStateController; the click calls publishVisibility(true) on it.
                EmptyStateController controller = (EmptyStateController) this.target;
                controller.publishVisibility(true);
                break;
        }
    }
}
