/*
 * Binds a form screen that takes a phone number and an account number. The views sit in a
 * coordinator root with a scroll view, a button container and continue button, a title, and two
 * included layouts for loading and a referral code. The static bind method walks a chain of nested
 * null checks, one per required id, in a fixed order, and wraps each included layout in its own
 * binding as soon as its view is found. Success returns a filled binding; the first missing id
 * ends the chain and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class PhoneAccountFormBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final Button buttonContinue;

    @NonNull
    public final TextInputEditText abaAccountInput;

    @NonNull
    public final EditTextPhoneNumber phoneInput;

    /**
     * bind passes the same root object for this field and for rootLayout, so both names refer to
     * one view.
     */
    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final TextInputLayout abaAccountLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * A nested binding over the included loading layout, built by ProgressBinding.bind from the
     * view with id viewLoading.
     */
    @NonNull
    public final ProgressBinding loadingView;

    /**
     * A nested binding over the view with id viewReferralCode, built by ReferralCodeBinding.bind.
     */
    @NonNull
    public final ReferralCodeBinding referralCodeView;

    /**
     * Twelve arguments are stored by position. The two TextInputLayout parameters share a type, as
     * do the two CoordinatorLayout ones, so only argument order keeps the account and phone
     * layouts from being swapped.
     */
    public PhoneAccountFormBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull LinearLayout buttonContainer, @NonNull Button buttonContinue,
            @NonNull TextInputEditText abaAccountInput, @NonNull EditTextPhoneNumber phoneInput,
            @NonNull CoordinatorLayout mainLayout, @NonNull ShapeableNestedScrollView scrollView,
            @NonNull TextInputLayout abaAccountLayout, @NonNull TextInputLayout phoneLayout,
            @NonNull AppCompatTextView titleText, @NonNull ProgressBinding loadingView,
            @NonNull ReferralCodeBinding referralCodeView) {
        this.rootLayout = rootLayout;
        this.buttonContainer = buttonContainer;
        this.buttonContinue = buttonContinue;
        this.abaAccountInput = abaAccountInput;
        this.phoneInput = phoneInput;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
        this.abaAccountLayout = abaAccountLayout;
        this.phoneLayout = phoneLayout;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.referralCodeView = referralCodeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhoneAccountFormBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup so that, whichever check fails, it holds the id of
        // the view that returned null.
        id = com.daltabex.payway.R.id.btnContainer;
        LinearLayout buttonContainer = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (buttonContainer != null) {
            id = com.daltabex.payway.R.id.buttonContinue;
            Button buttonContinue = (Button) ViewFinder.findChildViewById(view, id);
            if (buttonContinue != null) {
                id = com.daltabex.payway.R.id.editTextAbaAccount;
                TextInputEditText abaAccountInput = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                if (abaAccountInput != null) {
                    id = com.daltabex.payway.R.id.editTextPhone;
                    EditTextPhoneNumber phoneInput = (EditTextPhoneNumber) ViewFinder.findChildViewById(view, id);
                    if (phoneInput != null) {
                        id = com.daltabex.payway.R.id.imageViewUser;
                        AppCompatImageView imageViewUser = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                        if (imageViewUser != null) {
                            id = com.daltabex.payway.R.id.mainAppbar;
                            View mainAppbar = ViewFinder.findChildViewById(view, id);
                            if (mainAppbar != null) {
                                ToolbarBinding barding = ToolbarBinding.bind(mainAppbar);
                                // The root is cast here, before the scroll view lookup, so a root
                                // that is not a CoordinatorLayout throws ClassCastException even
                                // when later ids would also be missing.
                                CoordinatorLayout mainLayout = (CoordinatorLayout) view;
                                id = com.appsflyer.R.id.scrollView;
                                ShapeableNestedScrollView scrollView = (ShapeableNestedScrollView) ViewFinder.findChildViewById(view, id);
                                if (scrollView != null) {
                                    id = com.daltabex.payway.R.id.textInputAbaAccountNumber;
                                    TextInputLayout abaAccountLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                    if (abaAccountLayout != null) {
                                        id = com.daltabex.payway.R.id.textInputPhone;
                                        TextInputLayout phoneLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                        if (phoneLayout != null) {
                                            id = com.daltabex.payway.R.id.txt_description;
                                            AppCompatTextView txtDescription = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                            if (txtDescription != null) {
                                                id = com.daltabex.payway.R.id.txtTitle;
                                                AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    id = com.daltabex.payway.R.id.viewLoading;
                                                    View viewLoading = ViewFinder.findChildViewById(view, id);
                                                    if (viewLoading != null) {
                                                        // The loading layout is bound before the referral
                                                        // code view is looked up, so an exception from
                                                        // ProgressBinding.bind takes precedence over a
                                                        // missing viewReferralCode.
                                                        ProgressBinding loadingView = ProgressBinding.bind(viewLoading);
                                                        id = com.daltabex.payway.R.id.viewReferralCode;
                                                        View viewReferralCode = ViewFinder.findChildViewById(view, id);
                                                        if (viewReferralCode != null) {
                                                            ReferralCodeBinding referralCodeView = ReferralCodeBinding.bind(viewReferralCode);

                                                            // mainLayout is passed twice and fills both
                                                            // rootLayout and mainLayout; titleText, loadingView
                                                            // and referralCodeView come last, matching the
                                                            // constructor order.
                                                            return new PhoneAccountFormBinding(mainLayout, buttonContainer, buttonContinue, abaAccountInput, phoneInput, mainLayout, scrollView, abaAccountLayout, phoneLayout, titleText, loadingView, referralCodeView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check failed and control fell out of the nesting. getResourceName
        // turns the id into its package:type/entry name; for example, if editTextPhone is absent,
        // id still equals R.id.editTextPhone and that name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
