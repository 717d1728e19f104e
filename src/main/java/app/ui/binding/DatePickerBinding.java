/*
 * Binds a ConstraintLayout that holds one text view with id txtDatePicker. bind looks that text
 * view up under the root and builds the binding, or throws a NullPointerException naming the
 * missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class DatePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView datePickerText;

    public DatePickerBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView datePickerText) {
        this.rootView = rootView;
        this.datePickerText = datePickerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // With a single lookup the labelled block has one exit: a null result for txtDatePicker
        // leads to the NullPointerException below.
        int id;
        missingId: {
            id = R.id.txtDatePicker;
            AppCompatTextView datePickerText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (datePickerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new DatePickerBinding((ConstraintLayout) rootView, datePickerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
