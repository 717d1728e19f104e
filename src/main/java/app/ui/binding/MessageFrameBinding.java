/*
 * Inflates a layout whose FrameLayout root holds one text view, wraps the root and the text
 * together, and can add the root to a parent on request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class MessageFrameBinding implements ViewBinding {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final TextView messageText;

        public MessageFrameBinding(@NonNull FrameLayout root, @NonNull TextView messageText) {
                this.root = root;
                this.messageText = messageText;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }


        /** Inflates R.layout.view_divider_text, adding it to parent when attachToParent is true. */
        @NonNull
        public static MessageFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                // Passing parent with attach set to false lets the inflater build layout params
                // from parent without adding the view yet; with a null parent, the root gets no
                // params from a parent.
                View root = inflater.inflate(R.layout.view_divider_text, parent, false);
                // The view is added by hand only when asked and when a parent exists;
                // attachToParent true with a null parent returns an unattached root.
                if (attachToParent && parent != null) {
                        parent.addView(root);
                }
                TextView messageText = ViewFinder.findChildViewById(root, R.id.messageText);
                if (messageText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.messageText)));
                }
                return new MessageFrameBinding((FrameLayout) root, messageText);
        }
}
