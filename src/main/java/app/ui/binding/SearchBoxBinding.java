/*
 * Wraps a layout whose root is a SearchBoxView, storing it in root and again in searchBox.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.SearchBoxView;

public final class SearchBoxBinding implements ViewBinding {
    @NonNull
    public final SearchBoxView root;

    @NonNull
    public final SearchBoxView searchBox;

    /**
     * Takes root and searchBox as two arguments; whether they are one view depends on what the
     * caller passes.
     */
    public SearchBoxBinding(@NonNull SearchBoxView root, @NonNull SearchBoxView searchBox) {
        this.root = root;
        this.searchBox = searchBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
