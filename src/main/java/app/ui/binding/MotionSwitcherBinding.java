package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * The outer FrameLayout is the root. frameLayout is a different, inner view, so code that wants
 * the whole layout should use getRoot.
 */
public final class MotionSwitcherBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final MaterialButton button3;

    @NonNull
    public final MaterialButton button4;

    /**
     * The four buttons, the motion layout and the view switcher are only stored here. The caller
     * drives the transitions and picks which switcher child shows.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    @NonNull
    public final FrameLayout root;

    public MotionSwitcherBinding(
            @NonNull FrameLayout root,
            @NonNull MaterialButton button1,
            @NonNull MaterialButton button2,
            @NonNull MaterialButton button3,
            @NonNull MaterialButton button4,
            @NonNull MotionLayout motionLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ViewSwitcher viewSwitcher
    ) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.motionLayout = motionLayout;
        this.frameLayout = frameLayout;
        this.viewSwitcher = viewSwitcher;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
