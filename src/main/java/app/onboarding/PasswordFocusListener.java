/*
 * Passes each focus change of the password field to its PasswordInputTextLayout, so the icon
 * colour follows focus: true when the field gains focus, false when it loses it.
 */
package app.onboarding;

import android.view.View;

import com.daltabex.payway.feature.login.PasswordInputTextLayout;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final PasswordInputTextLayout layout;

    public PasswordFocusListener(PasswordInputTextLayout layout) {

        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.layout.updateIconColorForFocus(hasFocus);
    }
}
