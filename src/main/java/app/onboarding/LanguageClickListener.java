package app.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.feature.login.SignInBottomSheetWrapper;

import kotlin.Unit;

import app.dialog.BaseBottomSheetDialogFragment;
import ql.h_2;

/**
 * Action 0 opens the language picker once; any other value expands the sign-in sheet.
 */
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
                int i = LoginFragment.REQUEST_CODE_UNUSED;
                h_2.f(this.fragment, "this$0");
                // Checking the tag first stops repeated clicks from stacking a second picker. The
                // tag must match the one passed to F below.
                Fragment fragment = this.fragment.getChildFragmentManager().findFragmentByTag("LanguageDialogFragment");
                if ((fragment instanceof LanguageSelectionFragment ? (LanguageSelectionFragment) fragment : null) == null) {
                    BaseBottomSheetDialogFragment instance = new LanguageSelectionFragment();
                    LoginFragment loginFragment = this.fragment;
                    FragmentManager childFragmentManager = loginFragment.getChildFragmentManager();
                    h_2.e(childFragmentManager, "getChildFragmentManager(...)");
                    instance.F(childFragmentManager, "LanguageDialogFragment");
                    Unit unit = Unit.INSTANCE;
                    return;
                }
                return;
            default:
                int i2 = LoginFragment.REQUEST_CODE_UNUSED;
                h_2.f(this.fragment, "this$0");
                SignInBottomSheetWrapper signInBottomSheetWrapper = this.fragment.signInBottomSheet;
                // signInBottomSheet must be set before this click. A null field ends in throw
                // null.
                if (signInBottomSheetWrapper != null) {
                    signInBottomSheetWrapper.expandSheet();
                    return;
                } else {
                    h_2.m("signInBottomSheet");
                    throw null;
                }

        }
    }
}
