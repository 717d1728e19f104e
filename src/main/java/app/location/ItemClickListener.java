/*
 * Handles a click on a list row for one of two adapters, picked by the type passed last to the
 * constructor. Type 0 treats the adapter as an address search list and hands the row position and
 * the prediction's place id to its callback; any other type treats it as a menu list and passes
 * the option's content and the boxed position to its listener.
 */
package app.location;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cashier.ui.MenuItemAdapter;
import app.payway.model.OptionItem;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import listeners.PositionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final Parcelable item;
    public final int position;
    /**
     * 0 selects the address-search branch and every other value the menu branch, so adapter and
     * item must match that choice or the casts fail.
     */
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, Parcelable obj, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.item = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AddressSearchAdapter searchAdapter = (AddressSearchAdapter) adapter;
                final AutocompletePrediction item = (AutocompletePrediction) this.item;
                Intrinsics.checkNotNullParameter(searchAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                PositionCallback<? super String> positionCallback = searchAdapter.itemClickListener;
                // With no callback set, a click on an address row does nothing.
                if (positionCallback != null) {
                    String placeId = item.getPlaceId();
                    Intrinsics.checkNotNullExpressionValue(placeId, "getPlaceId(...)");
                    positionCallback.accept2(this.position, placeId);
                    break;
                }
                break;
            default:
                MenuItemAdapter menuAdapter = (MenuItemAdapter) adapter;
                final OptionItem opt = (OptionItem) this.item;
                int viewType = MenuItemAdapter.MenuItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(menuAdapter, "this$0");
                Intrinsics.checkNotNullParameter(opt, "$opt");
                Integer boxedPosition = this.position;
                menuAdapter.itemClickListener.invoke(opt.content, boxedPosition);
                break;
        }
    }
}
