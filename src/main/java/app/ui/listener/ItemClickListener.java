/*
 * Handles clicks for many adapters and views through a single View.OnClickListener whose behaviour
 * is fixed by the int kind passed at construction. The three captured values are stored untyped
 * and cast inside each case, so their types must match the kind, or the click fails with a
 * ClassCastException. Most kinds forward the click to a PositionCallback with the holder's adapter
 * position and the bound item. The other kinds expand notification rows, confirm an option picker,
 * report a cashback tip choice, or remove a payment-method chip.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.daltabex.payway.ui.widget.CashbackDashboardView;
import com.daltabex.payway.ui.widget.PaymentTypeChipTextInput;
import com.google.android.material.chip.Chip;

import app.businessprofile.PaymentOptionToggleListener;
import app.cashier.outlets.BusinessProfileAdapter;
import app.cashier.outlets.RequestAbaQrAdapter;
import app.feature.filter.OptionPickerFragment;
import app.home.actions.SwitchBusinessProfileAdapter;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.MiniApp;
import app.merchant.model.Notification2;
import app.merchant.model.PaymentMethod;
import app.merchant.model.SaleAbaCashback;
import app.merchant.model.SelectableItem;
import app.merchant.model.Transaction;
import app.notification.adapter.ExpandableNotificationViewHolder;
import app.notification.adapter.NotificationViewHolder;
import app.notification.adapter.SimpleNotificationViewHolder;
import app.payway.model.OptionItem;
import app.payway.model.QrSticker;
import app.profile.settings.ProfileSettingViewHolder;
import app.transactions.adapter.HeaderViewHolder;
import app.ui.binding.ListWithTitleBinding;

import dashboard.PagerDashboardAdapter;

import kotlin.jvm.functions.Function1;

import listeners.PositionCallback;

import menu.MenuItem;

import app.miniapp.adapter.MiniAppServicesAdapter.MiniAppViewHolder;

import outlet.switcher.SingleCheckOptionAdapter;

import ui.adapter.QrSizeOptionAdapter;

import java.util.Iterator;
import java.util.Objects;

/**
 * Click listener shared by several adapters and views; {@code kind} selects the action and the
 * meaning of the three captured values.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 12 have their own case, and any other value falls through to the default
     * chip-removal branch.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends entirely on kind and is defined by the
     * matching case in onClick.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing is validated here, so a mismatch between kind and the argument types only surfaces
     * when the view is clicked.
     */
    public ItemClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override
    public final void onClick(View it) {
        switch (kind) {
            // Cases 0 to 5 and 7 share one shape: first is the PositionCallback, second is the
            // bound item and third is the view holder. The position is read at click time, not
            // when the listener was built.
            case 0: {
                ((PositionCallback) first).onItemClick(((NavigationMenuAdapter.MenuItemViewHolder) third).getAdapterPosition(), (MenuItem) second);
                return;
            }
            case 1: {
                ((PositionCallback) first).onItemClick(((SwitchBusinessProfileAdapter.BusinessProfileViewHolder) third).getAdapterPosition(), (BusinessProfileResponse.BusinessProfileSummary) second);
                return;
            }
            case 2: {
                ((PositionCallback) first).onItemClick(((QrSizeOptionAdapter.QrSizeViewHolder) third).getAdapterPosition(), (QrSticker) second);
                return;
            }
            case 3: {
                ((PositionCallback) first).onItemClick(((BusinessProfileAdapter.BusinessViewHolder) third).getAdapterPosition(), (BusinessProfileResponse.BusinessProfileSummary) second);
                return;
            }
            case 4: {
                ((PositionCallback) first).onItemClick(((RequestAbaQrAdapter.ViewHolder) third).getAdapterPosition(), ((QrSticker) second));
                return;
            }
            case 5: {
                ((PositionCallback) first).onItemClick(((HeaderViewHolder) third).getAdapterPosition(), (Transaction) second);
                return;
            }
            // Case 6 takes the binding, the action label and the picker fragment. It shows the
            // label and title, clears the enabled flag on every option, unlocks selection and
            // closes the picker, then reports the selection.
            case 6: {
                ListWithTitleBinding binding = (ListWithTitleBinding) first;
                String actionLabel = (String) second;
                OptionPickerFragment fragment = (OptionPickerFragment) third;

                binding.textSwitcher.setText(actionLabel);
                binding.titleText.setText(fragment.transactionPeriodTitle);
                SingleCheckOptionAdapter adapter = fragment.requireAdapter();
                // The items are iterated raw, and each one is cast to OptionItem, so the adapter
                // must hold only OptionItem values.
                Iterator iterator = adapter.items.iterator();
                while (iterator.hasNext()) {
                    OptionItem option = (OptionItem) iterator.next();
                    option.enabled = false;
                }
                adapter.setSelectionLocked(false);
                fragment.onBackPressed();
                // The selected index is read after onBackPressed from a fresh requireAdapter call.
                // For example, an index of 2 invokes onOptionSelected(2), while -1 means nothing
                // is selected and skips the callback.
                int selectedIndex = fragment.requireAdapter().getSelectedIndex();
                if (selectedIndex != -1) {
                    Function1 onOptionSelected = fragment.onOptionSelected;
                    if (onOptionSelected != null) {
                        onOptionSelected.invoke(selectedIndex);
                    }
                }
                return;
            }
            case 7: {
                ((PositionCallback) first).onItemClick(((MiniAppViewHolder) third).getAdapterPosition(), (MiniApp) second);
                return;
            }
            // Cases 8 to 10 differ only in the holder type. The collapse/expand callback first
            // receives the holder's position, and then the row is marked expanded for its
            // notification item.
            case 8: {
                Function1 onCollapseExpand = (Function1) first;
                ExpandableNotificationViewHolder holder = (ExpandableNotificationViewHolder) second;
                Notification2 item = (Notification2) third;
                onCollapseExpand.invoke(holder.getAdapterPosition());
                holder.setExpanded(item, true);
                return;
            }
            case 9: {
                Function1 onCollapseExpand = (Function1) first;
                NotificationViewHolder holder = (NotificationViewHolder) second;
                Notification2 item = (Notification2) third;
                onCollapseExpand.invoke(holder.getAdapterPosition());
                holder.setExpanded(item, true);
                return;
            }
            case 10: {
                Function1 onCollapseExpand = (Function1) first;
                SimpleNotificationViewHolder holder = (SimpleNotificationViewHolder) second;
                Notification2 item = (Notification2) third;
                onCollapseExpand.invoke(holder.getAdapterPosition());
                holder.setExpanded(item, true);
                return;
            }
            case 11: {
                ProfileSettingViewHolder holder = (ProfileSettingViewHolder) second;
                // The switch state is read at click time, so the listener receives the value the
                // toggle shows when it is clicked.
                boolean checked = holder.binding.toggleSwitch.isChecked();
                int adapterPosition = holder.getAdapterPosition();
                ((PaymentOptionToggleListener) first).onOptionToggled(checked, (SelectableItem) third, adapterPosition);
                return;
            }
            case 12: {
                // Case 12 does nothing when the view has no totalTransListener. Otherwise,
                // requireNonNull on the new-customer value throws if the cashback has none.
                CashbackDashboardView cashbackView_ = (CashbackDashboardView) first;

                String currency = (String) second;

                SaleAbaCashback cashback = (SaleAbaCashback) third;

                final PagerDashboardAdapter.PagerDashboardCallbacks totalTransListener = cashbackView_.totalTransListener;
                if (totalTransListener != null) {
                    Objects.requireNonNull(it);
                    totalTransListener.onTipOptionSelected(it, currency, Objects.requireNonNull(cashback.getNewCustomer()));
                }
                return;
            }
            default: {
                // The default branch first marks the payment method unselected. It then removes
                // the chip only when the chip's parent is a ViewGroup, so a detached chip is left
                // alone.
                PaymentMethod paymentMethod = (PaymentMethod) first;
                PaymentTypeChipTextInput input = (PaymentTypeChipTextInput) second;
                Chip chip = (Chip) third;

                paymentMethod.isItemSelected = false;
                ViewParent parent = chip.getParent();
                ViewGroup group = null;
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                }

                if (group != null) {
                    group.removeView(chip);
                }

                // The input refreshes its content visibility after the removal, so it reflects the
                // chips that remain.
                input.updateContentVisibility();
                return;
            }
        }
    }
}
