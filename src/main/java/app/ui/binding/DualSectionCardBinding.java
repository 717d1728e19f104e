/*
 * Describes a MaterialCardView with a title and subtitle between two included sections, each held
 * as an IconTextBinding rather than as a View. Callers reach a section's children through that
 * nested binding, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class DualSectionCardBinding implements ViewBinding {
    public final MaterialCardView rootView;

    /**
     * leftSection and rightSection share the IconTextBinding type, so the same code can fill
     * either side.
     */
    public final IconTextBinding leftSection;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final IconTextBinding rightSection;

    public DualSectionCardBinding(@NonNull MaterialCardView rootView,
            @NonNull IconTextBinding leftSection,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull IconTextBinding rightSection) {
        this.rootView = rootView;
        this.leftSection = leftSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rightSection = rightSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
