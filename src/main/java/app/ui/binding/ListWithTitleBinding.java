package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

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

    @NonNull
    public static ListWithTitleBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        RecyclerView itemList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
        if (itemList != null) {
            id = R.id.textTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                return new ListWithTitleBinding((LinearLayout) rootView, itemList, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
