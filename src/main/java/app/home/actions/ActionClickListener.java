/*
 * One View.OnClickListener class serves many list rows and widgets. The constructor stores three
 * objects and an integer kind, and onClick casts those objects as the chosen branch expects before
 * forwarding the click. Most branches send the view holder's current adapter position, together
 * with the bound item, to a callback. The others open the transaction tab of the notifications
 * screen, drop a row from an option list, or report a cashback tap. Objects passed in the wrong
 * order fail only on the first click, with a ClassCastException.
 */
package app.home.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.binding.RecyclerSwitcherBinding;
import com.daltabex.payway.ui.widget.CashbackDashboardView;

import app.businessprofile.PaymentOptionToggleListener;
import app.cashier.outlets.BusinessProfileAdapter;
import app.feature.filter.OptionPickerFragment;
import app.intent.NotificationsIntent;
import app.merchant.model.AcceptedPaymentMethod;
import app.merchant.model.BusinessCategory;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.Item;
import app.merchant.model.Notification2;
import app.merchant.model.NotificationPayload;
import app.merchant.model.SaleAbaCashback;
import app.merchant.model.Sales;
import app.notification.NotificationTabsFragment;
import app.notification.adapter.ExpandableNotificationViewHolder;
import app.notification.adapter.NotificationViewHolder;
import app.notification.adapter.SimpleNotificationViewHolder;
import app.profile.settings.ProfileSettingAdapter;
import app.profile.settings.ProfileSettingViewHolder;
import app.ui.adapter.SelectOutletAdapter;
import app.ui.category.CategoryAdapter;
import dashboard.PagerDashboardAdapter;
import listeners.PositionCallback;
import outlet.switcher.SingleCheckOptionAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/** Shared click handler; {@code kind} selects the handler and what the three captured objects are. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 8 each have their own case, and any other value,
     * negative ones included, falls through to the category branch.
     */
    public final int kind;
    /**
     * The types of these three objects depend only on kind, so a mismatch shows up at click time,
     * never at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    
    /**
     * Nothing is checked here; a null or a wrongly typed argument fails only once onClick runs.
     */
    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Opens the notifications screen on its transaction tab and passes the id under the
            // TRANSACTION_ID extra. With no transaction id the click does nothing, and the
            // optional popup-hidden callback runs only after the activity start.
            case 0: {
                NotificationPayload config = (NotificationPayload) first;
                Context context = (Context) second;
                Function0 onPopupHidden = (Function0) third;
                // A null config or context throws here before any work is done; the callback in
                // third may be null.
                Intrinsics.checkNotNullParameter(config, "$config");
                Intrinsics.checkNotNullParameter(context, "$context");
                String transactionId = config.getTransactionId();
                if (transactionId != null) {
                    Intent intent = new NotificationsIntent(context, NotificationTabsFragment.NotificationTab.TRANSACTION);
                    intent.putExtra("TRANSACTION_ID", transactionId);
                    context.startActivity(intent);
                    if (onPopupHidden != null) {
                        onPopupHidden.invoke();
                    }
                }
                break;
            }
            // Outlet row: hands the holder's current position and the item to the adapter's
            // selectListener.
            case 1: {
                SelectOutletAdapter outletAdapter = (SelectOutletAdapter) first;
                Item item = (Item) second;
                SelectOutletAdapter.SelectOutletViewHolder holder = (SelectOutletAdapter.SelectOutletViewHolder) third;
                int viewType = SelectOutletAdapter.SelectOutletViewHolder.VIEW_TYPE_ITEM;
                Intrinsics.checkNotNullParameter(outletAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The position is read at click time, not bind time, so it reflects moves made
                // since binding; if the holder has no position, RecyclerView.NO_POSITION (-1) is
                // passed on unchanged.
                int adapterPosition = holder.getAdapterPosition();
                outletAdapter.selectListener.accept2(adapterPosition, item);
                break;
            }
            // Business profile row: the same position-plus-item pattern, but the callback is
            // captured directly instead of being read from the adapter.
            case 2: {
                PositionCallback onItemClick = (PositionCallback) first;
                BusinessProfileResponse.BusinessProfileSummary item = (BusinessProfileResponse.BusinessProfileSummary) second;
                BusinessProfileAdapter.BusinessViewHolder holder = (BusinessProfileAdapter.BusinessViewHolder) third;
                int viewType = BusinessProfileAdapter.BusinessViewHolder.viewType;
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                onItemClick.accept2(holder.getAdapterPosition(), item);
                break;
            }
            // Option picker: changes the switcher label, then, if the subtitle is set, turns on
            // edit mode and removes the row named by the HIDDEN_ITEM_POSITION argument.
            case 3: {
                app.ui.binding.ListWithTitleBinding switcherBinding = (app.ui.binding.ListWithTitleBinding) first;
                String actionNextLabel = (String) second;
                OptionPickerFragment pickerFragment = (OptionPickerFragment) third;
                int padding = OptionPickerFragment.DEFAULT_PADDING;
                Intrinsics.checkNotNullParameter(switcherBinding, "$this_with");
                Intrinsics.checkNotNullParameter(actionNextLabel, "$actionNextLabel");
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                // The label changes before the subtitle check, so it stays changed even when the
                // branch then throws.
                switcherBinding.textSwitcher.setText(actionNextLabel);
                String title = pickerFragment.subtitleText;
                if (title != null) {
                    switcherBinding.titleText.setText(title);
                    pickerFragment.requireAdapter().setEditMode(true);
                    SingleCheckOptionAdapter adapter = pickerFragment.requireAdapter();
                    // Bundle.getInt returns 0 when the key is absent, so a missing argument
                    // removes row 0.
                    int hiddenItemPosition = pickerFragment.requireArguments().getInt("HIDDEN_ITEM_POSITION");
                    adapter.items.remove(hiddenItemPosition);
                    adapter.notifyItemRemoved(hiddenItemPosition);
                    // selectedPosition is static, shared by every SingleCheckOptionAdapter.
                    // Shifting it keeps it on the same option after a row above it is removed:
                    // with 3 selected and row 1 removed, it becomes 2. Removing the selected row
                    // itself leaves the index as it is, so it then points at the option that moved
                    // up into that slot.
                    if (SingleCheckOptionAdapter.selectedPosition > hiddenItemPosition) {
                        SingleCheckOptionAdapter.selectedPosition = SingleCheckOptionAdapter.selectedPosition - 1;
                    }
                    // Listeners are told of the removal only after the list and the selection
                    // index have been updated.
                    pickerFragment.onOptionRemoved(pickerFragment.requireArguments().getInt("HIDDEN_ITEM_POSITION"));
                    break;
                } else {
                    // An unset subtitle makes this call throw, so the statement after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("editDefaultTransactionPeriodTitle");
                    throw null;
                }
            }
            // Cases 4, 5 and 6 differ only in the holder type: each reports the position to
            // onCollapseExpand first and then expands this holder's item.
            case 4: {
                Function1 onCollapseExpand = (Function1) first;
                ExpandableNotificationViewHolder holder = (ExpandableNotificationViewHolder) second;
                Notification2 item = (Notification2) third;
                int viewType = ExpandableNotificationViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onCollapseExpand, "$onCollapseExpand");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // setExpanded always gets true here, so a click on this row never collapses the
                // row itself.
                onCollapseExpand.invoke(holder.getAdapterPosition());
                holder.setExpanded(item, true);
                break;
            }
            case 5: {
                Function1 onCollapseExpand = (Function1) first;
                NotificationViewHolder holder = (NotificationViewHolder) second;
                Notification2 item = (Notification2) third;
                int viewType = NotificationViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onCollapseExpand, "$onCollapseExpand");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                onCollapseExpand.invoke(holder.getAdapterPosition());
                holder.setExpanded(item, true);
                break;
            }
            case 6: {
                Function1 onCollapseExpand = (Function1) first;
                SimpleNotificationViewHolder holder = (SimpleNotificationViewHolder) second;
                Notification2 item = (Notification2) third;
                int viewType = SimpleNotificationViewHolder.VIEW_TYPE2;
                Intrinsics.checkNotNullParameter(onCollapseExpand, "$onCollapseExpand");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                onCollapseExpand.invoke(holder.getAdapterPosition());
                holder.setExpanded(item, true);
                break;
            }
            // Payment toggle row: reads the switch state at click time and sends it along with the
            // item and the position.
            case 7: {
                ProfileSettingAdapter.ProfileSettingListener profileSettingListener = (ProfileSettingAdapter.ProfileSettingListener) first;
                ProfileSettingViewHolder holder = (ProfileSettingViewHolder) second;
                AcceptedPaymentMethod paymentListItem = (AcceptedPaymentMethod) third;
                int viewType = ProfileSettingViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(profileSettingListener, "$profileSettingListener");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(paymentListItem, "$paymentListItem");
                boolean isChecked = holder.binding.paymentSwitch.isChecked();
                // The next call casts the listener to PaymentOptionToggleListener, so any other
                // ProfileSettingListener implementation throws ClassCastException there.
                int adapterPosition = holder.getAdapterPosition();
                ((PaymentOptionToggleListener) profileSettingListener).onOptionToggled(isChecked, paymentListItem, adapterPosition);
                break;
            }
            // Cashback dashboard: when a listener is attached, it receives the clicked view, the
            // currency and the return-customer sales; with no listener the click is ignored.
            case 8: {
                CashbackDashboardView dashboardView = (CashbackDashboardView) first;
                String currency = (String) second;
                SaleAbaCashback cashback = (SaleAbaCashback) third;
                int flag = CashbackDashboardView.defaultFlag;
                Intrinsics.checkNotNullParameter(dashboardView, "this$0");
                Intrinsics.checkNotNullParameter(currency, "$currency");
                PagerDashboardAdapter.PagerDashboardCallbacks callbacks = dashboardView.totalTransListener;
                if (callbacks != null) {
                    // A null view, or a null return-customer value below, throws
                    // NullPointerException instead of being passed on.
                    Intrinsics.checkNotNull(view);
                    Sales returnCustomer = cashback.getReturnCustomer();
                    Intrinsics.checkNotNull(returnCustomer);
                    callbacks.onTipOptionSelected(view, currency, returnCustomer);
                    break;
                } else {
                    break;
                }
            }
            // Category row, reached for every kind not listed above: sends the position and the
            // item to onClickListener.
            default: {
                PositionCallback onClickListener = (PositionCallback) first;
                BusinessCategory item = (BusinessCategory) second;
                CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) third;
                int index = CategoryAdapter.CategoryViewHolder.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                onClickListener.accept2(holder.getAdapterPosition(), item);
                break;
            }
        }
    }
}
