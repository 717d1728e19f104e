package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds direct references to the views of a phone number form, so callers do not repeat lookups.
 * Every reference is final and set once, in the constructor.
 */
public final class PhoneNumberFormBinding implements ViewBinding {
    /**
     * Typed as View even though the constructor only accepts a NestedScrollView, so scrolling
     * methods need a cast.
     */
    public final View rootView;

    public final MaterialButton submitButton;

    public final EditTextPhoneNumber phoneNumberInput;

    public final TextInputEditText firstField;

    public final TextInputEditText secondField;

    public final TextInputEditText thirdField;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputLayout thirdLayout;

    public final TextInputLayout fourthLayout;

    /**
     * All arguments are non-null. Several share a type: three fields, then four layouts, each
     * group stored by position. A swapped call still compiles.
     */
    public PhoneNumberFormBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton submitButton,
            @NonNull EditTextPhoneNumber phoneNumberInput,
            @NonNull TextInputEditText firstField,
            @NonNull TextInputEditText secondField,
            @NonNull TextInputEditText thirdField,
            @NonNull TextInputLayout firstLayout,
            @NonNull TextInputLayout secondLayout,
            @NonNull TextInputLayout thirdLayout,
            @NonNull TextInputLayout fourthLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.phoneNumberInput = phoneNumberInput;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
