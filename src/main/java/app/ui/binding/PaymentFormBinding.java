package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.DropDownView;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.PaymentTypeChipTextInput;

/**
 * The root is the scroll container itself, so getRoot returns the scrolling view.
 */
public final class PaymentFormBinding implements ViewBinding {
    @NonNull
    public final ShapeableNestedScrollView rootView;

    @NonNull
    public final DropDownView dropDownOne;

    @NonNull
    public final DropDownView dropDownThree;

    @NonNull
    public final DropDownView dropDownTwo;

    @NonNull
    public final PaymentTypeChipTextInput chipInput;

    /** The same views under their layout ids, as the report filter code names them. */
    @NonNull
    public final DropDownView ddCashier;

    @NonNull
    public final DropDownView ddOutlet;

    @NonNull
    public final PaymentTypeChipTextInput viewPaymentType;

    /** rootView under the name the report filter code uses (the form's scroll container). */
    @NonNull
    public final ShapeableNestedScrollView container;

    /** ddCashier under the name the cashier filter callbacks use. */
    @NonNull
    public final DropDownView txtCashier;

    /** ddOutlet under the name the outlet filter callbacks use. */
    @NonNull
    public final DropDownView txtOutlet;

    /**
     * dropDownThree is passed before dropDownTwo. All three share DropDownView, so misordered
     * arguments compile and bind the wrong field.
     */
    public PaymentFormBinding(
            @NonNull ShapeableNestedScrollView rootView,
            @NonNull DropDownView dropDownOne,
            @NonNull DropDownView dropDownThree,
            @NonNull DropDownView dropDownTwo,
            @NonNull PaymentTypeChipTextInput chipInput
    ) {
        this.rootView = rootView;
        this.dropDownOne = dropDownOne;
        this.dropDownThree = dropDownThree;
        this.dropDownTwo = dropDownTwo;
        this.chipInput = chipInput;
        this.ddCashier = dropDownOne;
        this.ddOutlet = dropDownTwo;
        this.viewPaymentType = chipInput;
        this.container = rootView;
        this.txtCashier = dropDownOne;
        this.txtOutlet = dropDownTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
