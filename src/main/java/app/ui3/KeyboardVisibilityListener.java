/*
 * Reports keyboard visibility after every global layout by comparing a view's visible window frame
 * with the height of its root view. It calls the stored function with TRUE or FALSE each time and
 * doesn't filter repeats, so callers get the same value on many layouts.
 */
package app.ui3;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup rootView;
    public final Function1 onVisibilityChanged;

    public KeyboardVisibilityListener(ViewGroup rootView, Function1 onVisibilityChanged) {
        this.rootView = rootView;
        this.onVisibilityChanged = onVisibilityChanged;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.rootView;
        Intrinsics.checkNotNullParameter(view, "$this_run");
        Function1 function1 = this.onVisibilityChanged;
        Intrinsics.checkNotNullParameter(function1, "$isShow");
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // height - rect.bottom is the part of the root view below the visible frame; with height
        // 2000, a bottom of 1200 gives 800 > 300 and reports TRUE, while a bottom of 1800 gives
        // 200 and reports FALSE.
        int height = view.getRootView().getHeight();
        // The keyboard counts as shown when it hides more than 15% of the root view.
        if (height - rect.bottom > height * 0.15d) {
            function1.invoke(Boolean.TRUE);
        } else {
            function1.invoke(Boolean.FALSE);
        }
    }
}
