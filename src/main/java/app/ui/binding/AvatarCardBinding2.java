/*
 * Holds direct references to the views of a card layout so callers can use fields instead of
 * repeated lookups. Objects come only from the constructor, since there is no bind method here,
 * and getRoot returns the card itself. Two pairs of fields point at the same view objects, so a
 * change made through either name of a pair shows under the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding2 implements ViewBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /** imageView under its layout id (btnExpand). */
    @NonNull
    public final ImageView btnExpand;

    /** containerLayout under its layout id (layoutAdvantages). */
    @NonNull
    public final ConstraintLayout layoutAdvantages;

    /**
     * Arguments are stored by position, not by name: imageView1 fills both imageView and
     * btnExpand, the CircleImageView parameter named imageView fills avatarImage, view2 fills
     * actionButton, and constraintLayout fills both containerLayout and layoutAdvantages.
     */
    public AvatarCardBinding2(@NonNull MaterialCardView rootView,
            @NonNull ImageView imageView1, @NonNull Button view2,
            @NonNull CircleImageView imageView, @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatTextView textView) {
        this.cardView = rootView;
        this.imageView = imageView1;
        this.actionButton = view2;
        this.avatarImage = imageView;
        this.containerLayout = constraintLayout;
        this.titleText = textView;
        this.btnExpand = imageView1;
        this.layoutAdvantages = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }

}
