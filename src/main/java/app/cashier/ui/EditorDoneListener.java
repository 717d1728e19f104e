/*
 * Runs a stored Kotlin function when a TextView fires the keyboard's done action, and reports the
 * event as handled only then, so other actions keep their default handling.
 */
package app.cashier.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final Function0 listener;

    public EditorDoneListener(Function0 function0) {
        this.listener = function0;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Function0 listener = this.listener;
        // A null function throws here on every editor action, not only on done.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        boolean z = false;
        // 6 is the done IME action.
        if (i == 6) {
            listener.invoke();
            z = true;
        }
        return z;
    }
}
