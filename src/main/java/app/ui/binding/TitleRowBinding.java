package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two-view binding: the ConstraintLayout root and titleText. Both references stay fixed once the
 * constructor returns.
 */
public final class TitleRowBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        @NonNull
        public final TextView titleText;

        public TitleRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText) {
                this.root = root;
                this.titleText = titleText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

}
