/*
 * Holds seven references under a MaterialCardView root: a header include kept as an
 * ArrowActionBinding, an icon, a MotionLayout, a title, a subtitle and an amount text. Each is set
 * once by the constructor, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MotionCardBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final ArrowActionBinding headerInclude;

    public final AppCompatImageView iconImage;

    /**
     * motionLayout is exposed with its own type, so callers can drive its transitions directly,
     * for example through setProgress or transitionToEnd.
     */
    public final MotionLayout motionLayout;

    /**
     * titleText is a MaterialTextView while subtitleText and amountText are AppCompatTextView; all
     * of them extend TextView, so shared text code can take a TextView.
     */
    public final MaterialTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView amountText;

    public MotionCardBinding(@NonNull MaterialCardView rootView,
            @NonNull ArrowActionBinding headerInclude,
            @NonNull AppCompatImageView iconImage,
            @NonNull MotionLayout motionLayout,
            @NonNull MaterialTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView amountText) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.iconImage = iconImage;
        this.motionLayout = motionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
