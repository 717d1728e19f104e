/*
 * Holds a ConstraintLayout form with two TextInputDropdown fields and an ErrorCodeBinding for the
 * form's state. The constructor stores the dropdowns twice, once under positional names and once
 * under their layout-id names, so both names refer to the same objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ErrorCodeBinding;

import com.daltabex.payway.core.ui.view.TextInputDropdown;

import androidx.viewbinding.ViewBinding;

public final class DropdownFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputDropdown firstDropdown;

    @NonNull
    public final TextInputDropdown secondDropdown;

    /**
     * A nested binding, not a view; its own views are reached through it.
     */
    @NonNull
    public final ErrorCodeBinding formState;

    /** The dropdowns under their layout ids: the date range dialog passes the end date first. */
    @NonNull
    public final TextInputDropdown edtEndDate;

    @NonNull
    public final TextInputDropdown edtStartDate;

    public DropdownFormBinding2(@NonNull ConstraintLayout rootView,
                                @NonNull TextInputDropdown firstDropdown,
                                @NonNull TextInputDropdown secondDropdown,
                                @NonNull ErrorCodeBinding formState) {
        this.rootView = rootView;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.formState = formState;
        // These are aliases, not copies: edtEndDate is the same object as firstDropdown, and
        // edtStartDate the same as secondDropdown, so a change through either name shows through
        // the other.
        this.edtEndDate = firstDropdown;
        this.edtStartDate = secondDropdown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
