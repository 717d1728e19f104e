package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FlowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * flowLeft is a ConstraintLayout Flow helper. It positions the views whose IDs it references
     * and draws nothing itself.
     */
    @NonNull
    public final Flow flowLeft;

    @NonNull
    public final AppCompatTextView textRight;

    public FlowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowLeft,
                       @NonNull AppCompatTextView textRight) {
        this.rootView = rootView;
        this.flowLeft = flowLeft;
        this.textRight = textRight;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
