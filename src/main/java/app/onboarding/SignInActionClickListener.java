/*
 * Click handler for the sign-in sheet's password helpers, with the action code picking the branch.
 * Action 0 logs a Firebase event, hides the keyboard and starts a WidgetAppIntent built with 6 and
 * 0. Any other action moves focus to the password field and formats the last signed-in user's
 * password hint into msg_hint_password. It then shows that text in the sheet's PopupMessage,
 * anchored to the clicked view.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.login.SignInBottomSheetWrapper;
import com.daltabex.payway.util.PopupMessage;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.config.AnalyticsLogger;
import app.appwidget.netsales.WidgetAppIntent;
import app.merchant.model.LastLoggedInUser;
import app.ui.binding.LoginFormBinding;

public final class SignInActionClickListener implements View.OnClickListener {
    public final int action;
    public final SignInBottomSheetWrapper sheet;

    public SignInActionClickListener(SignInBottomSheetWrapper sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // Holds the password hint; it is assigned inside the condition further down.
        String str;
        switch (action) {
            case 0:
                // A null firebaseAnalytics only skips the event.
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("login_forgot_pw", null);
                }
                this.sheet.hideKeyboard();
                this.sheet.getContext().startActivity(new WidgetAppIntent(this.sheet.getContext(), 6, 0));
                return;

            default:
                SignInBottomSheetWrapper wrapper = this.sheet;
                LoginFormBinding loginFormBinding = wrapper.getViewBinding();
                EditText editText = loginFormBinding.passwordLayout.getEditText();
                // Move focus to the password field if it does not have it yet
                if (editText != null && !editText.isFocused()) {
                    EditText editText2 = loginFormBinding.passwordLayout.getEditText();
                    if (editText2 != null) {
                        editText2.requestFocus();
                    }
                }
                Context context = this.sheet.getContext();
                Object[] objArr = new Object[1];
                LastLoggedInUser lastLoggedInUser = this.sheet.getLastLoggedInUser();
                // A missing user and a null hint both become "", so the format argument is never
                // null and the message never shows the text null. For example, a user whose hint
                // is "pet" yields msg_hint_password formatted with "pet".
                if (lastLoggedInUser == null || (str = lastLoggedInUser.getPasswordHint()) == null) {
                    str = "";
                }
                objArr[0] = str;
                String string = context.getString(R.string.msg_hint_password, objArr);
                PopupMessage popupMessage = wrapper.getPopupMessage();
                // With no popupMessage the hint text is built but not shown.
                if (popupMessage != null) {
                    // delayMillis is reset to 0 on every click before the text is set, so this
                    // popup shows with no delay whatever value the field held before.
                    popupMessage.delayMillis = 0L;
                    popupMessage.setContentText(string);
                    popupMessage.showAt(v);
                    return;
                }
                return;
        }

    }
}
