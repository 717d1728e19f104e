/*
 * Wraps a layout whose only view is its root, a StretchScrollableTabLayout, and returns that tab
 * layout from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.StretchScrollableTabLayout;

public final class ScrollableTabsBinding implements ViewBinding {
    @NonNull
    public final StretchScrollableTabLayout root;

    public ScrollableTabsBinding(@NonNull StretchScrollableTabLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The tab layout itself is the root view.
        return root;
    }

}
