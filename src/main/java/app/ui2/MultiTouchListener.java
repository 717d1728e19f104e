/*
 * Provides two touch behaviours chosen by type, with the target cast to match. Type 0 lets a
 * multi-line EditText scroll inside a scrolling parent by stopping the parent from intercepting
 * touches while the text has more lines than its maximum. Any other type feeds every touch to an
 * image preview's scale and gesture detectors.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.cashback.ui3.ImagePreviewFragment;

import app.cashier.ui.ImageZoomGestureHandler;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public MultiTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        // The scroll-action case and the default branch return true. Every other type 0 touch
        // returns false, so the view still receives its normal touch handling.
        boolean handled = true;
        Object target = this.target;
        switch (type) {
            case 0:
                EditText editText = (EditText) target;
                Intrinsics.checkNotNullParameter(editText, "$this_setEnableVerticalScroll");
                // While the text overflows its max lines, the parent is told not to intercept, so
                // scrolling stays inside the field. Returning false lets the view process the
                // event itself.
                if (editText.getLineCount() > editText.getMaxLines()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    handled = false;
                    break;
                } else if ((motionEvent.getAction() & 255) == 8) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                } else {
                    handled = false;
                    break;
                }
            default:
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) target;
                int i3 = ImagePreviewFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(imagePreviewFragment, "this$0");
                ImageZoomGestureHandler imageZoomGestureHandler = imagePreviewFragment.viewScaleGestureDetector;
                if (imageZoomGestureHandler != null) {
                    Intrinsics.checkNotNull(motionEvent);
                    // Both detectors see each event, the scale detector first. Returning true
                    // consumes the event, so the rest of the gesture keeps arriving here.
                    imageZoomGestureHandler.getScaleDetector().onTouchEvent(motionEvent);
                    imageZoomGestureHandler.gestureDetector.onTouchEvent(motionEvent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewScaleGestureDetector");
                    throw null;
                }
        }
        return handled;
    }
}
