/*
 * Holds the views of a selectable list item: a radio button, a frame container, an inner shaped
 * layout, a round avatar image and two text lines, all under a ShapeableConstraintLayout root. The
 * class stores the views it is given and adds no behaviour, so selection state lives in the radio
 * button the caller updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class SelectableItemBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ShapeableConstraintLayout root;

    // Named view(s)
    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final FrameLayout container;

    /**
     * Same type as root but a separate field. It holds whichever inner layout the caller passes in
     * this position.
     */
    @NonNull
    public final ShapeableConstraintLayout itemLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Two ShapeableConstraintLayout and two TextView parameters share types, so the caller must
     * keep root before itemLayout and titleText before subtitleText.
     */
    public SelectableItemBinding(
        @NonNull ShapeableConstraintLayout root, @NonNull RadioButton radioButton,
        @NonNull FrameLayout container, @NonNull ShapeableConstraintLayout itemLayout,
        @NonNull CircleImageView avatarImage, @NonNull TextView titleText,
        @NonNull TextView subtitleText) {
        this.root = root;
        this.radioButton = radioButton;
        this.container = container;
        this.itemLayout = itemLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
