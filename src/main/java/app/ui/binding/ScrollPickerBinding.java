/*
 * Binds a LinearLayout root that holds a scroll picker and an auto-hiding value text, so code can
 * read the picker and show the chosen value through fields. Both child views and the root are
 * stored as given. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.feature.management.outlet.fragment.scrollpicker.ScrollPickerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollPickerBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final LinearLayout root;

    // Named view(s)
    @NonNull
    public final ScrollPickerView scrollPicker;

    @NonNull
    public final AutoHideTextView valueText;

    public ScrollPickerBinding(
        @NonNull LinearLayout root, @NonNull ScrollPickerView scrollPicker,
        @NonNull AutoHideTextView valueText) {
        this.root = root;
        this.scrollPicker = scrollPicker;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
