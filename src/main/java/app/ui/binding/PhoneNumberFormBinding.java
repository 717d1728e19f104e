/*
 * Builds a form made of a phone number input, three text fields, four TextInputLayouts and a
 * submit button. inflate adds the layout's views into a NestedScrollView supplied by the caller,
 * then finds each required child inside that parent in a fixed order; the parent itself becomes
 * the binding's root. The first child that is not found stops the search and is reported by its
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneNumberFormBinding implements ViewBinding {
    /**
     * Declared as View; inflate fills it with the parent passed in, cast to NestedScrollView.
     */
    public final View rootView;

    public final MaterialButton submitButton;

    /**
     * phoneNumberInput is its own widget type and is held apart from the four TextInputLayouts.
     */
    public final EditTextPhoneNumber phoneNumberInput;

    public final TextInputEditText firstField;

    public final TextInputEditText secondField;

    public final TextInputEditText thirdField;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputLayout thirdLayout;

    public final TextInputLayout fourthLayout;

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

    /**
     * Inflates view_edit_cashier_bottom_sheet into parent, the sheet's NestedScrollView, which
     * becomes the root.
     */
    @NonNull
    public static PhoneNumberFormBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Calling inflate with a non-null parent and no attach flag attaches the inflated views to
        // parent, so the lookups below search parent.
        inflater.inflate(R.layout.view_edit_cashier_bottom_sheet, parent);
        int id;
        // Each failed check breaks out of this labelled block, leaving id set to the view that was
        // not found.
        missingId: {
            id = R.id.btnSave;
            // Lookups start from parent, so any view already inside parent with one of these ids
            // can also match.
            MaterialButton submitButton = ViewBindings.findChildViewById(parent, id);
            if (submitButton == null) break missingId;
            id = R.id.edtCashierPhone;
            EditTextPhoneNumber phoneNumberInput = ViewBindings.findChildViewById(parent, id);
            if (phoneNumberInput == null) break missingId;
            id = R.id.edtFirstName;
            TextInputEditText firstField = ViewBindings.findChildViewById(parent, id);
            if (firstField == null) break missingId;
            id = R.id.edtLastName;
            TextInputEditText secondField = ViewBindings.findChildViewById(parent, id);
            if (secondField == null) break missingId;
            id = R.id.edtNID;
            TextInputEditText thirdField = ViewBindings.findChildViewById(parent, id);
            if (thirdField == null) break missingId;
            id = R.id.textInputFirstName;
            TextInputLayout firstLayout = ViewBindings.findChildViewById(parent, id);
            if (firstLayout == null) break missingId;
            id = R.id.textInputLastName;
            TextInputLayout secondLayout = ViewBindings.findChildViewById(parent, id);
            if (secondLayout == null) break missingId;
            id = R.id.textInputNID;
            TextInputLayout thirdLayout = ViewBindings.findChildViewById(parent, id);
            if (thirdLayout == null) break missingId;
            id = R.id.textInputPhone;
            TextInputLayout fourthLayout = ViewBindings.findChildViewById(parent, id);
            if (fourthLayout == null) break missingId;
            return new PhoneNumberFormBinding((NestedScrollView) parent, submitButton,
                    phoneNumberInput, firstField, secondField, thirdField, firstLayout,
                    secondLayout, thirdLayout, fourthLayout);
        }
        // For example, if edtNID is absent, id was last set to R.id.edtNID, so its full resource
        // name ends the message and the four layout lookups are skipped.
        String missingIdName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
