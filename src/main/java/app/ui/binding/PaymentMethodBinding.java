/*
 * Holds a logo image, a separator view and a PaymentMethodView under a ConstraintLayout root, each
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.PaymentMethodView;

public final class PaymentMethodBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView logoImage;

    /**
     * separatorView is a plain View, so only generic properties such as visibility or background
     * apply to it.
     */
    public final View separatorView;

    /**
     * paymentMethodView keeps its widget type, so its specific methods can be called directly.
     */
    public final PaymentMethodView paymentMethodView;

    public PaymentMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView logoImage,
            @NonNull View separatorView,
            @NonNull PaymentMethodView paymentMethodView) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.separatorView = separatorView;
        this.paymentMethodView = paymentMethodView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
