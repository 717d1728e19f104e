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
import com.google.android.gms.internal.measurement.s1_2;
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
import app.intent.LinkAccountIntent;
import app.intent.SetupPinIntent;
import app.location.MapFragment;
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
import feedback.DelayUtils;
import navigation.ViewFinder;
import outlet.switcher.ConfirmLocationDialog;
import pinsetup.ConfirmPasswordFragment;
import ql.h_2;
import registration.RegistrationType;
import tracking.MeasurementEvents;
import ui.filter.TabFilterView;

/**
 * One listener shared by many screens. The action picks the branch, and target must be an instance
 * of the type that branch casts to, or the click throws ClassCastException. Any value outside 0 to
 * 20 reaches the default branch, so its target must be an EmptyStateController.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // i stays 1 and stands for true in the conditions of cases 9 and 14.
        int i = 1;
        switch (action) {
            case 0: {
                PhoneActivationFragment phoneFragment = (PhoneActivationFragment) this.target;
                int clinit = PhoneActivationFragment.CLASS_INIT;
                h_2.f(phoneFragment, "this$0");
                phoneFragment.submit();
                return;
            }
            case 1: {
                AccountActivationFragment accountFragment = (AccountActivationFragment) this.target;
                h_2.f(accountFragment, "this$0");
                // Unlike case 0, this case hides the keyboard before submitting.
                accountFragment.hideKeyboard();
                accountFragment.submit();
                return;
            }
            case 2: {
                CreatePasswordFragment passwordFragment = (CreatePasswordFragment) this.target;
                int clinit = CreatePasswordFragment.CLASS_INIT;
                h_2.f(passwordFragment, "this$0");
                // An unset AnalyticsLogger.instance ends the click in throw null before any other
                // work. A null firebaseAnalytics only skips the event. Cases 3 and 9 follow the
                // same rule.
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                if (analytics == null) {
                    h_2.m("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    s1_2 measurement = firebaseAnalytics.a;
                    measurement.getClass();
                    MeasurementEvents.logEvent(measurement, null, "credential_activation_password", null, false);
                }
                passwordFragment.hideKeyboard();
                PasswordFormBinding binding = passwordFragment.binding;
                if (binding == null) {
                    h_2.m("binding");
                    throw null;
                }
                // Submit runs only when both fields match. Otherwise the mismatch error goes on
                // the confirm field and nothing is sent.
                if (binding.passwordForm.passwordsMatch()) {
                    passwordFragment.submit();
                } else {
                    PasswordFormBinding binding2 = passwordFragment.binding;
                    if (binding2 == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    binding2.passwordForm.getTextInputConfirmPassword()
                            .setError(passwordFragment.getString(R.string.error_confirm_pass_does_not_match));
                }
                return;
            }
            case 3: {
                UsageAgreementBottomSheet sheet = (UsageAgreementBottomSheet) this.target;
                h_2.f(sheet, "this$0");
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                if (analytics == null) {
                    h_2.m("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    s1_2 measurement = firebaseAnalytics.a;
                    measurement.getClass();
                    MeasurementEvents.logEvent(measurement, null, "credential_tandc", null, false);
                }
                // The mapped index, not the raw ordinal, drives the routing below.
                // registrationType must be non-null, or ordinal() throws NullPointerException.
                int[] switchMap = UsageAgreementBottomSheet.WhenMappings.$SwitchMap$registration$RegistrationType;
                RegistrationType type = sheet.registrationType;
                int index = switchMap[type.ordinal()];
                Fragment hostFragment = sheet.hostFragment;
                // Index 1 or 2 tries the app named by the environment's package first. Index 3
                // goes to general navigation. Any other index only logs the event.
                switch (index) {
                    case 1:
                    case 2: {
                        Context context = sheet.getContext();
                        AppEnvironment.Companion.getClass();
                        boolean installed = ContextUtilsKt.isAppInstalled(context,
                                AppEnvironment.Provider.current().getAppPackage());
                        String payload = sheet.payload;
                        // When that package is installed, index 1 and index 2 both hand off
                        // through LinkAccountIntent with the type and payload, and only close the
                        // sheet.
                        if (installed) {
                            Context context1 = sheet.getContext();
                            LinkAccountIntent linkIntent = new LinkAccountIntent(context1, type, payload);
                            sheet.getContext().startActivity(linkIntent);
                            sheet.close();
                            break;
                        }
                        // When the package is not installed, the same map is read again to choose
                        // a flow inside this app.
                        switch (switchMap[type.ordinal()]) {
                            // Index 1 starts the activation flow and closes the sheet. Index 2
                            // starts WidgetAppIntent and finishes the host activity instead.
                            case 1: {
                                Context context1 = sheet.getContext();
                                ActivationWithAccountIntent activationIntent =
                                        new ActivationWithAccountIntent(context1, payload, 4);
                                sheet.getContext().startActivity(activationIntent);
                                sheet.close();
                                return;
                            }
                            case 2: {
                                Context context1 = sheet.getContext();
                                WidgetAppIntent appIntent = new WidgetAppIntent(context1, 1, 0);
                                sheet.getContext().startActivity(appIntent);
                                // requireActivity throws if the host fragment is no longer
                                // attached, so the host must still be attached when this click
                                // runs.
                                hostFragment.requireActivity().finish();
                                return;
                            }
                            default:
                                return;
                        }
                    }
                    case 3: {
                        Context context = sheet.getContext();
                        AppNavigationIntent navigationIntent = new AppNavigationIntent(context, 0, 0);
                        sheet.getContext().startActivity(navigationIntent);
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
                int clinit = BusinessNameOptionFragment.CLASS_INIT;
                h_2.f(optionFragment, "this$0");
                optionFragment.proceed();
                return;
            }
            case 5: {
                BusinessProfileFragment profileFragment = (BusinessProfileFragment) this.target;
                int clinit = BusinessProfileFragment.CLASS_INIT;
                h_2.f(profileFragment, "this$0");
                BusinessProfileAction profileAction = profileFragment.getProfileAction();
                // When profileAction is null, focus is left where it is before the map is added.
                if (profileAction != null) {
                    profileAction.clearFocus();
                }
                // Only one MapFragment is ever added. A fragment already under the tag
                // "MapFragment" turns repeated clicks into no-ops, so this tag must match the one
                // given to addFragment.
                Fragment fragment = profileFragment.getChildFragmentManager().findFragmentByTag("MapFragment");
                if ((fragment instanceof MapFragment ? (MapFragment) fragment : null) == null) {
                    FragmentManager childFragmentManager = profileFragment.getChildFragmentManager();
                    h_2.e(childFragmentManager, "getChildFragmentManager(...)");
                    int mapInit = MapFragment.CLASS_INIT;
                    LatLng location = profileFragment.getSelectedLocation();
                    TextInputEditText editTextCity = profileFragment.getBinding().editTextCity;
                    h_2.e(editTextCity, "editTextCity");
                    String city = TextInputLayoutUtilsKt.getText(editTextCity);
                    TextInputEditText edtAddress = profileFragment.getBinding().edtAddress;
                    h_2.e(edtAddress, "edtAddress");
                    String address = TextInputLayoutUtilsKt.getText(edtAddress);
                    ViewFinder.addFragment(childFragmentManager, R.id.mapFragmentContainer,
                            MapFragment.Factory.newInstance(new MapData(location, city, address), false, null, null, 29),
                            "MapFragment");
                }
                return;
            }
            case 6: {
                BusinessNameSetupFragment2 setupFragment = (BusinessNameSetupFragment2) this.target;
                int clinit = BusinessNameSetupFragment2.CLASS_INIT;
                h_2.f(setupFragment, "this$0");
                setupFragment.hideKeyboard();
                // The keyboard is hidden even when popupMessage is null and nothing is shown.
                PopupMessage message = setupFragment.popupMessage;
                if (message != null) {
                    h_2.c(v);
                    message.showAt(v);
                }
                return;
            }
            case 7: {
                androidx.fragment.app.m_2 dialog = (BusinessProfilePreviewDialog) this.target;
                int clinit = BusinessProfilePreviewDialog.CLASS_INIT;
                h_2.f(dialog, "this$0");
                dialog.z(false, false);
                return;
            }
            case 8: {
                ChangePasswordFragment changeFragment = (ChangePasswordFragment) this.target;
                int clinit = ChangePasswordFragment.CLASS_INIT;
                h_2.f(changeFragment, "this$0");
                changeFragment.hideKeyboard();
                PasswordFormScreenBinding binding = changeFragment.binding;
                if (binding == null) {
                    h_2.m("binding");
                    throw null;
                }
                // On a match, both values travel to ConfirmPasswordFragment as arguments. On a
                // mismatch, the error goes on the confirm field and no navigation happens.
                if (binding.passwordForm.passwordsMatch()) {
                    PasswordFormScreenBinding binding1 = changeFragment.binding;
                    if (binding1 == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    String password = TextInputLayoutUtilsKt.getInputText(binding1.passwordForm.getTextInputPassword());
                    PasswordFormScreenBinding binding3 = changeFragment.binding;
                    if (binding3 == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    String confirmPassword =
                            TextInputLayoutUtilsKt.getInputText(binding3.passwordForm.getTextInputConfirmPassword());
                    ConfirmPasswordFragment confirmFragment = new ConfirmPasswordFragment();
                    // Both branches end with the same three keys set. The else branch writes into
                    // the existing bundle instead of replacing it, so any other keys survive.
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
                    changeFragment.navigateTo(confirmFragment);
                } else {
                    PasswordFormScreenBinding binding1 = changeFragment.binding;
                    if (binding1 == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    binding1.passwordForm.getTextInputConfirmPassword()
                            .setError(changeFragment.getString(R.string.error_confirm_pass_does_not_match));
                }
                return;
            }
            case 9: {
                NewCredentialFragment credentialFragment = (NewCredentialFragment) this.target;
                int clinit = NewCredentialFragment.CLASS_INIT;
                h_2.f(credentialFragment, "this$0");
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                if (analytics == null) {
                    h_2.m("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    s1_2 measurement = firebaseAnalytics.a;
                    measurement.getClass();
                    MeasurementEvents.logEvent(measurement, null, "forgot_pw_new_password", null, false);
                }
                credentialFragment.hideKeyboard();
                SecureFormBinding binding = credentialFragment.binding;
                if (binding == null) {
                    h_2.m("binding");
                    throw null;
                }
                // On a match, both values are written into valbeTroData before routing. The
                // same object is then passed to the next intent, which therefore carries them.
                if (binding.passwordForm.passwordsMatch()) {
                    SecureFormBinding binding1 = credentialFragment.binding;
                    if (binding1 == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    ValbeTroData data = credentialFragment.valbeTroData;
                    // valbeTroData must be set before this click. A null field ends in
                    // throw null at each of these reads.
                    if (data == null) {
                        h_2.m("valbeTroData");
                        throw null;
                    }
                    TextInputPasswordForm passwordForm = binding1.passwordForm;
                    String password = TextInputLayoutUtilsKt.getInputValue(passwordForm.getTextInputPassword());
                    h_2.f(password, "<set-?>");
                    data.password = password;
                    ValbeTroData data1 = credentialFragment.valbeTroData;
                    if (data1 == null) {
                        h_2.m("valbeTroData");
                        throw null;
                    }
                    String confirmPassword =
                            TextInputLayoutUtilsKt.getInputValue(passwordForm.getTextInputConfirmPassword());
                    h_2.f(confirmPassword, "<set-?>");
                    data1.confirmPassword = confirmPassword;
                    ValbeTroData data4 = credentialFragment.valbeTroData;
                    if (data4 == null) {
                        h_2.m("valbeTroData");
                        throw null;
                    }
                    String sharedCode = data4.sharedCode;
                    // A null sharedCode, or one for which ho.q_2.h returns true, goes to
                    // AppNavigationIntent. Any other sharedCode starts PIN setup for activation
                    // with a shared code.
                    if ((sharedCode != null && !ho.q_2.h(sharedCode) ? 0 : i) != 0) {
                        Context context = credentialFragment.requireContext();
                        h_2.e(context, "requireContext(...)");
                        ValbeTroData data5 = credentialFragment.valbeTroData;
                        if (data5 == null) {
                            h_2.m("valbeTroData");
                            throw null;
                        }
                        credentialFragment.startActivity(new AppNavigationIntent(context, data5));
                    } else {
                        Context context = credentialFragment.requireContext();
                        h_2.e(context, "requireContext(...)");
                        ValbeTroData data5 = credentialFragment.valbeTroData;
                        if (data5 == null) {
                            h_2.m("valbeTroData");
                            throw null;
                        }
                        PinSetupType setupType = PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE;
                        credentialFragment.startActivity(new SetupPinIntent(context, data5, setupType));
                    }
                } else {
                    SecureFormBinding binding1 = credentialFragment.binding;
                    if (binding1 == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    binding1.passwordForm.getTextInputConfirmPassword()
                            .setError(credentialFragment.getString(R.string.error_confirm_pass_does_not_match));
                }
                return;
            }
            case 10: {
                MessageDialogFragment messageDialog = (MessageDialogFragment) this.target;
                int clinit = MessageDialogFragment.CLASS_INIT;
                h_2.f(messageDialog, "this$0");
                // The callback runs before z(false, false), and a null callback still reaches z.
                // Case 13 uses the same order.
                Function0<Unit> function = messageDialog.onActionClick;
                if (function != null) {
                    function.invoke();
                }
                messageDialog.z(false, false);
                return;
            }
            case 11: {
                CashbackDashboardView dashboardView = (CashbackDashboardView) this.target;
                int clinit = CashbackDashboardView.CLASS_INIT;
                h_2.f(dashboardView, "this$0");
                // The click is forwarded with the same view, so the outer listener sees the
                // original source. With no listener set, nothing happens. Case 16 does the same.
                View.OnClickListener listener = dashboardView.clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 12: {
                ImagePicker imagePicker = (ImagePicker) this.target;
                h_2.f(imagePicker, "this$0");
                imagePicker.close();
                return;
            }
            case 13: {
                ShareCashierCodeDialog shareDialog = (ShareCashierCodeDialog) this.target;
                int clinit = ShareCashierCodeDialog.CLASS_INIT;
                h_2.f(shareDialog, "this$0");
                Function0<Unit> function = shareDialog.onActionClick;
                if (function != null) {
                    function.invoke();
                }
                shareDialog.z(false, false);
                return;
            }
            case 14: {
                BaseBottomSheetContainer container = (BaseBottomSheetContainer) this.target;
                h_2.f(container, "this$0");
                // Values 4 and 5 fail both tests, so D(4) runs only for 3 or 6.
                int state = container.getBehavior().J;
                // Collapse the sheet only when it is expanded or half expanded
                if ((state != 5 && state != 4 ? 0 : 1) == 0) {
                    int state2 = container.getBehavior().J;
                    if ((state2 != 3 && state2 != 6 ? 0 : i) != 0) {
                        container.getBehavior().D(4);
                    }
                }
                return;
            }
            case 15: {
                androidx.fragment.app.m_2 dialog = (ConfirmLocationDialog) this.target;
                int clinit = ConfirmLocationDialog.CLASS_INIT;
                h_2.f(dialog, "this$0");
                dialog.z(false, false);
                return;
            }
            case 16: {
                TabFilterView tabFilterView = (TabFilterView) this.target;
                int clinit = TabFilterView.CLASS_INIT;
                h_2.f(tabFilterView, "this$0");
                View.OnClickListener listener = tabFilterView.clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 17: {
                com.google.android.material.bottomsheet.c_2 sheetDialog = (AnnouncementBottomSheetDialogFragment) this.target;
                int clinit = AnnouncementBottomSheetDialogFragment.CLASS_INIT;
                h_2.f(sheetDialog, "this$0");
                sheetDialog.G();
                return;
            }
            case 18: {
                LockScreenDialogFragment lockDialog = (LockScreenDialogFragment) this.target;
                int clinit = LockScreenDialogFragment.CLASS_INIT;
                h_2.f(lockDialog, "this$0");
                lockDialog.z(false, false);
                Context context = lockDialog.requireContext();
                h_2.e(context, "requireContext(...)");
                // setFlags replaces every flag HomeIntent may have set, leaving only this one
                // value.
                Intent intent = new HomeIntent(context, true);
                intent.setFlags(67108864);
                lockDialog.startActivity(intent);
                return;
            }
            case 19: {
                PinDialogFragment pinDialog = (PinDialogFragment) this.target;
                int clinit = PinDialogFragment.CLASS_INIT;
                h_2.f(pinDialog, "this$0");
                // hasInput decides the branch. Entered digits are cleared. With none, the order
                // confirmation is hidden, the pad is reset and the device vibrates.
                if (pinDialog.hasInput) {
                    pinDialog.clearPin();
                    pinDialog.setPinText("");
                } else {
                    ConfirmOrderView confirmOrderView = pinDialog.getBinding().pinLayout.orderSection.confirmOrderView;
                    h_2.e(confirmOrderView, "confirmOrderView");
                    ViewExtKt.setVisible(confirmOrderView, false);
                    pinDialog.getPinPad().reset();
                    Context context = pinDialog.requireContext();
                    h_2.e(context, "requireContext(...)");
                    DelayUtils.vibrate(context, 500L);
                }
                return;
            }
            case 20: {
                SuccessDialogFragment successDialog = (SuccessDialogFragment) this.target;
                int clinit = SuccessDialogFragment.CLASS_INIT;
                h_2.f(successDialog, "this$0");
                // notifyDone is called before z(false, false), so it runs while the dialog is
                // still shown.
                successDialog.notifyDone();
                successDialog.z(false, false);
                return;
            }
            default:
                EmptyStateController controller = (EmptyStateController) this.target;
                h_2.f(controller, "this$0");
                controller.visibilitySubject.d(Boolean.valueOf(true));
                break;
        }
    }
}
