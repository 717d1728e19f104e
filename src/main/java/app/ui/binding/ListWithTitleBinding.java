package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A title over a RecyclerView. No adapter or layout manager is set here, so callers must supply
 * both before any items show.
 */
public final class ListWithTitleBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView itemList;

    public final AppCompatTextView titleText;

    public ListWithTitleBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
