/*
 * Adapts a single Kotlin function to two callback interfaces: accept forwards each value to it,
 * and n forwards a failure's exception to the same function. kind only selects a switch branch,
 * and every branch does the same check and invocation.
 */
package app.merchant;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerCallback implements hk.c_2, kf.f_2 {

    /**
     * Any int is accepted, and values outside 0 to 6 reach default, which behaves identically, so
     * kind does not change the outcome.
     */
    public final int kind;

    /**
     * Receives both values and exceptions, so a function given to an instance used both ways must
     * accept either type. Its return value is discarded.
     */
    public final Function1 callback;

    public ConsumerCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        switch(kind){
            case 0:
                Function1 function = callback;
                // Throws before anything is invoked if callback is null; the same check repeats in
                // every branch.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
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
    public final void n(Exception exception) {
        Function1 function = callback;
        // The exception itself is also checked for null before being passed on.
        Intrinsics.checkNotNullParameter(function, "$onFailed");
        Intrinsics.checkNotNullParameter(exception, "it");
        function.invoke(exception);
    }
}
