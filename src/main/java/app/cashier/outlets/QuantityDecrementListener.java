/*
 * Handles a tap on a sticker row's minus button. It lowers the item's quantity by one, shows the
 * new count on the binding's third button and recolors the two icon buttons. Then it runs the
 * callback so the caller can react. The QrSticker is changed in place, so any other holder of the
 * same object sees the new quantity.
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

/** A click listener that handles quantity decrement click events for a sticker item. */
public final class QuantityDecrementListener implements View.OnClickListener {

    public final QrSticker item;
    public final ToggleButtonsBinding binding;
    public final RequestAbaQrAdapter.ViewHolder owner;
    /**
     * Invoked only after a decrement has actually been applied, never for an ignored tap.
     */
    public final Function0 onQuantityChanged;

    public QuantityDecrementListener(QrSticker item,
                                     ToggleButtonsBinding binding,
                                     RequestAbaQrAdapter.ViewHolder owner,
                                     Function0 onQuantityChanged) {
        this.item = item;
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
        // At zero the tap is ignored: nothing changes, no icon is recolored and no callback fires,
        // so the quantity never drops below zero through this listener.
        int i = item.quantity;
        if (i != 0) {
            int i2 = i - 1;
            item.quantity = i2;
            // Reaching zero greys out the minus icon. For example, 1 → 0 tints firstButton with
            // hint_disable, while 2 → 1 leaves it as it was.
            if (i2 == 0) {
                ColorStateList colorCompat = ContextCompat.getColorStateList(owner.getContext2(), R.color.hint_disable);
                binding.firstButton.setIconTint(colorCompat);
            }

            binding.thirdButton.setText(String.valueOf(item.quantity));
            // After any decrement there is room to increase again, so the plus icon on
            // secondButton returns to the primary color even if the limit had greyed it.
            ColorStateList colorCompat2 = ContextCompat.getColorStateList(owner.getContext2(), R.color.colorPrimary);
            binding.secondButton.setIconTint(colorCompat2);
            // Called last, after the item and all views reflect the new quantity.
            onQuantityChanged.invoke();
        }
    }
}
