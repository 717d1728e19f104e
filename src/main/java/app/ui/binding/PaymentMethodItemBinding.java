/*
 * Holds the views of one payment method row: a constraint-layout root with a checkbox and a
 * payment method view. Instances come from the constructor alone, which stores each argument as
 * given; getRoot returns the row root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;
import com.daltabex.payway.ui.widget.PaymentMethodView;

import androidx.viewbinding.ViewBinding;

public final class PaymentMethodItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DefaultCheckBox checkBox;

    @NonNull
    public final PaymentMethodView paymentMethodView;

    public PaymentMethodItemBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull DefaultCheckBox checkBox,
                                     @NonNull PaymentMethodView paymentMethodView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.paymentMethodView = paymentMethodView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
