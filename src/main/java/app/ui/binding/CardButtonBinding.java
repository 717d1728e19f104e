/*
 * Holds a MaterialCardView root with its action button and label text. The constructor stores all
 * three, and none can change afterwards because each field is final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardButtonBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final MaterialButton actionButton;

    /**
     * labelText is a plain TextView rather than an AppCompat type, so only base TextView methods
     * are available without a cast.
     */
    public final TextView labelText;

    public CardButtonBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton actionButton,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
