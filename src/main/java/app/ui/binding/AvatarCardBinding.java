package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * An avatar row: a ShapeableImageView, title and subtitle texts, and a nested ToggleButtonsBinding
 * whose own views are reached through detailSection.
 */
public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView avatarImage;

    public final ToggleButtonsBinding detailSection;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Title and subtitle share a type and are stored by position, so a swapped call still
     * compiles.
     */
    public AvatarCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull ToggleButtonsBinding detailSection,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.detailSection = detailSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
