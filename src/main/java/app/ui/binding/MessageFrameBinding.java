package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and messageText. getRoot returns the frame, so text changes must go
 * through messageText.
 */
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

}
