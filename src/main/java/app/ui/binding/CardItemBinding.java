/*
 * Wraps one card layout: a MaterialCardView root holding a cover image, a circular avatar, and a
 * title and a subtitle text, with getRoot returning the card for view-binding callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardItemBinding implements ViewBinding {
        @NonNull
        public final MaterialCardView root;

        @NonNull
        public final AppCompatImageView coverImage;

        @NonNull
        public final CircleImageView avatarImage;

        @NonNull
        public final AppCompatTextView titleText;

        @NonNull
        public final AppCompatTextView subtitleText;

        /**
         * Each view is stored exactly as passed, with no lookup or type check, so whoever builds
         * the binding must have found every child beforehand.
         */
        public CardItemBinding(@NonNull MaterialCardView root,
                        @NonNull AppCompatImageView coverImage,
                        @NonNull CircleImageView avatarImage,
                        @NonNull AppCompatTextView titleText,
                        @NonNull AppCompatTextView subtitleText) {
                this.root = root;
                this.coverImage = coverImage;
                this.avatarImage = avatarImage;
                this.titleText = titleText;
                this.subtitleText = subtitleText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                // Returns the same MaterialCardView passed in, widened to View to meet the
                // ViewBinding contract.
                return root;
        }

}
