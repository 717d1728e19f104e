/*
 * Handles a tap on a sticker row's plus button. It raises the item's quantity by one, up to a
 * fixed limit, shows the new count on the binding's third button and recolors the two icon
 * buttons. Then it runs the callback so the caller can react. It pairs with the decrement
 * listener: each one greys out its own icon at its bound and restores the other's.
 */
package app.cashier.outlets;

import android.content.res.ColorStateList;
import android.view.View;

import com.daltabex.payway.R;

import app.payway.model.QrSticker;
import app.ui.binding.ToggleButtonsBinding;
import app.ui.listener.BaseViewHolder;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/** A click listener that handles quantity increment click events for a sticker item. */
public final class QuantityIncrementListener implements View.OnClickListener {

    public final QrSticker item;
    /**
     * Upper bound for item.quantity, fixed when the listener is built. The check below is strict,
     * so the quantity can reach this value but never pass it.
     */
    public final int maxQuantity;
    public final ToggleButtonsBinding binding;
    public final RequestAbaQrAdapter.ViewHolder owner;
    public final Function0 onQuantityChanged;

    public QuantityIncrementListener(QrSticker item,
                                     int maxQuantity,
                                     ToggleButtonsBinding binding,
                                     RequestAbaQrAdapter.ViewHolder owner,
                                     Function0 onQuantityChanged) {
        this.item = item;
        this.maxQuantity = maxQuantity;
        this.binding = binding;
        this.owner = owner;
        this.onQuantityChanged = onQuantityChanged;
    }

    @Override
    public void onClick(View view) {
        QrSticker item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        ToggleButtonsBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        BaseViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Function0 onQuantityChanged = this.onQuantityChanged;
        Intrinsics.checkNotNullParameter(onQuantityChanged, "$onAddOrSubtractQtyClick");
        int i = item.quantity;
        int maxQuantity = this.maxQuantity;
        // At or above the limit the tap does nothing and no callback fires. For example, with
        // maxQuantity 5 a quantity of 5 stays 5, and with maxQuantity 0 and a quantity of 0 every
        // tap is ignored.
        if (i < maxQuantity) {
            int i2 = i + 1;
            item.quantity = i2;
            // Reaching the limit greys out the plus icon. For example, with maxQuantity 5, going 4
            // → 5 tints secondButton with hint_disable.
            if (i2 == maxQuantity) {
                ColorStateList colorCompat = ContextCompat.getColorStateList(owner.getContext2(), R.color.hint_disable);
                binding.secondButton.setIconTint(colorCompat);
            }

            binding.thirdButton.setText(String.valueOf(item.quantity));
            ColorStateList colorCompat2 = ContextCompat.getColorStateList(owner.getContext2(), R.color.colorPrimary);
            // After any increment there is room to decrease, so the minus icon on firstButton
            // returns to the primary color that a decrement to zero had taken away.
            binding.firstButton.setIconTint(colorCompat2);
            onQuantityChanged.invoke();
        }
    }
}
