/*
 * Click handler on the login screen whose action code picks one of two branches. Action 0 opens
 * the language picker as a bottom sheet in the LoginFragment's child fragment manager. Any other
 * value expands the sign-in sheet that the same fragment holds.
 */
package app.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.feature.login.SignInBottomSheetWrapper;


import app.dialog.BaseBottomSheetDialogFragment;

public final class LanguageClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment fragment;

    public LanguageClickListener(LoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Fragment fragment = this.fragment.getChildFragmentManager().findFragmentByTag("LanguageDialogFragment");
                // The instanceof test gives null both when no fragment has the tag and when the
                // tagged one is another type, so in either case a new picker is shown. An existing
                // picker makes the tap do nothing, which keeps repeated taps from stacking
                // dialogs.
                if ((fragment instanceof LanguageSelectionFragment ? (LanguageSelectionFragment) fragment : null) == null) {
                    BaseBottomSheetDialogFragment instance = new LanguageSelectionFragment();
                    LoginFragment loginFragment = this.fragment;
                    FragmentManager childFragmentManager = loginFragment.getChildFragmentManager();
                    instance.show(childFragmentManager, "LanguageDialogFragment");
                    return;
                }
                return;
            default:
                // signInBottomSheet must be set before this click.
                SignInBottomSheetWrapper signInBottomSheetWrapper = this.fragment.getSignInBottomSheet();
                signInBottomSheetWrapper.expandSheet();
                return;

        }
    }
}
