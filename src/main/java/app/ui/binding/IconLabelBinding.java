/*
 * Holds a LinearLayout root with an icon and a label text, stored by the constructor as public
 * final fields; getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MaterialTextView labelText;

    /**
     * No lookup or check happens here; callers supply views they have already found and are
     * responsible for their being non-null.
     */
    public IconLabelBinding(@NonNull LinearLayout rootView,
                            @NonNull AppCompatImageView iconImage,
                            @NonNull MaterialTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
