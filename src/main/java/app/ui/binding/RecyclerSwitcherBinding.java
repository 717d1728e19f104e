/*
 * Holds a LinearLayout root with a text switcher, an inner linear layout, a RecyclerView, two
 * auto-hiding text views and a text view. All are supplied by the caller and kept in final fields.
 * getRoot returns the root; nothing is looked up or checked here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerSwitcherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * amount is a TextSwitcher, so text is set through the switcher rather than directly on a
     * TextView.
     */
    @NonNull
    public final TextSwitcher amount;

    @NonNull
    public final LinearLayout containerSelector;

    @NonNull
    public final RecyclerView listSelector;

    @NonNull
    public final AutoHideTextView title;

    @NonNull
    public final AutoHideTextView message;

    @NonNull
    public final MaterialTextView buttonSelect;

    /**
     * title and message share a type, so swapping those two arguments would compile but store each
     * view under the other's name.
     */
    public RecyclerSwitcherBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextSwitcher amount,
                                   @NonNull LinearLayout containerSelector,
                                   @NonNull RecyclerView listSelector,
                                   @NonNull AutoHideTextView title,
                                   @NonNull AutoHideTextView message,
                                   @NonNull MaterialTextView buttonSelect) {
        this.rootView = rootView;
        this.amount = amount;
        this.containerSelector = containerSelector;
        this.listSelector = listSelector;
        this.title = title;
        this.message = message;
        this.buttonSelect = buttonSelect;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
