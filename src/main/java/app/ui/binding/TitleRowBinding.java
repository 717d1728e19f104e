/*
 * Binds a layout whose ConstraintLayout root holds one text view, which bind looks up by id; a
 * missing view stops binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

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

        /**
         * Binds fragment_referral_link: the root and its subtitle text (txtSubTitleInviteFriends).
         */
        @NonNull
        public static TitleRowBinding bind(@NonNull View rootView) {
                int id = R.id.txtSubTitleInviteFriends;
                // ViewBindings.findChildViewById searches below rootView and returns null, instead
                // of throwing, when no child has the id.
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                        // getResourceName gives the package-qualified name of
                        // txtSubTitleInviteFriends for the message.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                // The cast needs rootView to be a ConstraintLayout, while the text field keeps the
                // plain TextView type.
                return new TitleRowBinding((ConstraintLayout) rootView, titleText);
        }

}
