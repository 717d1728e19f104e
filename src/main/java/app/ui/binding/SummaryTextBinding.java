/*
 * Wraps a layout whose root is itself a MaterialTextView, alongside a second text view reference
 * named valueText.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SummaryTextBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * The constructor does not compare its two arguments, so the same view may be passed for both.
     */
    public SummaryTextBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
