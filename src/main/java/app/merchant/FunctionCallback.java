/*
 * Adapts one Kotlin function to three callback interfaces, each of which passes its argument
 * straight to that function. accept and c discard the function's result while apply returns it, so
 * one instance can serve as a consumer or as a mapping step. kind picks a switch branch in each
 * method, but every branch runs the same null check and invocation, so kind does not change the
 * outcome.
 */
package app.merchant;

import com.daltabex.payway.ui.widget.SearchBoxView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionCallback implements hk.c_2, kf.g_2, hk.d_2 {

    /**
     * Each method lists its own values: accept has 0 to 7 and 10 to 12, apply has 0 to 2, and c
     * has 8 and 9. Any other value reaches that method's default, which behaves the same.
     */
    public final int kind;

    /**
     * Must be non-null whenever a method runs; the check throws before invocation, using the label
     * $tmp0.
     */
    public final Function1 callback;

    public FunctionCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                Function1 function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The function's return value is dropped here, unlike in apply.
                function.invoke(value);
                break;
            case 1:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 2:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 3:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 4:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 5:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 6:
                int i = SearchBoxView.DEFAULT_VALUE;
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 7:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 10:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 11:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 12:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            default:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                Function1 function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The function's result, including null, is returned as is; a function mapping a
                // string to its length turns "abc" into 3.
                return function.invoke(value);
            case 1:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return function.invoke(value);
            case 2:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return function.invoke(value);
            default:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return function.invoke(value);
        }
    }

    @Override
    public void c(Object value) {
        switch (kind) {
            case 8:
                Function1 function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Kinds 8 and 9 are listed only here. In accept and apply they fall to default
                // with the same effect.
                function.invoke(value);
                break;
            case 9:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;

            default:
                function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
        }
    }
}
