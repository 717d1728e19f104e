/*
 * Wraps an inflated footer row in the ViewBinding contract, so adapters can treat it like any
 * generated binding.
 */
package app.binding.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

/**
 * The footer row of a paged list: a progress indicator shown while the next page loads. It has no
 * child fields; getRoot returns the row.
 */
public final class FooterBinding implements ViewBinding {
    /**
     * The same view that getRoot returns.
     */
    @NonNull
    public final View rootView;

    /**
     * Takes a row that is already inflated; inflate is the usual way to build one.
     */
    public FooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflated without attaching, so RecyclerView adds the row to parent itself.
     */
    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return new FooterBinding(inflater.inflate(R.layout.view_list_item_footer, parent, false));
    }
}
