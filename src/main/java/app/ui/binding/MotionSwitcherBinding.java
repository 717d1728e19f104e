/*
 * Binds a FrameLayout screen holding four Material buttons, a MotionLayout slider, a FrameLayout
 * container and a ViewSwitcher. The static bind resolves every child by ID and passes them to the
 * constructor, which stores them in public final fields. Button fields are numbered by position:
 * button1 through button4 come from btnShowStaticQr, btnVelteMexScanner, btnPaymentLink and
 * btnGenerateQr in that order.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class MotionSwitcherBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final MaterialButton button3;

    @NonNull
    public final MaterialButton button4;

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

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a FrameLayout.
     */
    @NonNull
    public static MotionSwitcherBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so after a break it names the view that was missing.
        int id;
        // In this labeled block, any missing view breaks out to the shared error path below
        // instead of repeating the throw after each lookup. Only a full pass reaches the return.
        missingId: {
            id = R.id.btnShowStaticQr;
            MaterialButton button1 = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.btnVelteMexScanner;
            MaterialButton button2 = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.btnPaymentLink;
            MaterialButton button3 = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }
            id = R.id.btnGenerateQr;
            MaterialButton button4 = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }
            // The slider is read from R.id.sliderView and the container from R.id.qrContainer, so
            // the field names differ from the layout IDs.
            id = R.id.sliderView;
            MotionLayout motionLayout = (MotionLayout) ViewFinder.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }
            id = R.id.qrContainer;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.viewSwitcher;
            ViewSwitcher viewSwitcher = (ViewSwitcher) ViewFinder.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless rootView is a FrameLayout, and it
            // runs only after all seven children were found.
            return new MotionSwitcherBinding((FrameLayout) rootView, button1, button2, button3, button4, motionLayout, frameLayout, viewSwitcher);
        }
        // For example, if btnPaymentLink is absent, id equals R.id.btnPaymentLink here and the
        // message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
