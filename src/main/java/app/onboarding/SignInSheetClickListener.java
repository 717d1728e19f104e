/*
 * Click handler for the sign-in sheet. Action 0 saves the form into the wrapper's saved-state
 * bundle, hides the keyboard, then runs the sign-in callback if one is set. Any other action flags
 * the inputs for clearing and shows the new-user form, passing 200L.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.View;

import com.daltabex.payway.feature.login.SignInBottomSheetWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class SignInSheetClickListener implements View.OnClickListener {
    public final int action;
    public final SignInBottomSheetWrapper wrapper;

    public SignInSheetClickListener(SignInBottomSheetWrapper wrapper, int action) {
        this.action = action;
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                SaveSignInFormState state = new SaveSignInFormState(this.wrapper);
                Bundle bundle = this.wrapper.getSavedState();
                // A missing savedState gets a fresh bundle, which SaveSignInFormState fills before it is
                // stored, so later clicks write into that same bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                    state.invoke(bundle);
                    this.wrapper.setSavedState(bundle);
                } else {
                    state.invoke(bundle);
                }
                this.wrapper.hideKeyboard();
                // The callback runs only after the form state is saved and the keyboard is hidden.
                // A null callback leaves the click with just those two steps.
                Function0<Unit> function0 = this.wrapper.getOnSignInCallback();
                if (function0 != null) {
                    function0.invoke();
                }
                return;

            default:
                this.wrapper.setShouldClearInputs(true);
                this.wrapper.showNewUserForm(200L);
        }

    }
}
