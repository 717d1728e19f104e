package deeplink;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.util.exception.WrappedException;
import com.google.android.gms.tasks.OnFailureListener;

import app.dispatch.WeekDayFormatter;

import io.reactivex.SingleEmitter;

/** Passes a failure on to an emitter; {@code kind} selects how the error is delivered. */
public final class EmitterErrorHandler implements OnFailureListener {
    public final int kind;
    public final SingleEmitter<?> emitter;

    public EmitterErrorHandler(SingleEmitter<?> emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(@NonNull Exception exc) {
        int i = this.kind;
        SingleEmitter<?> obj = this.emitter;
        // Kind 0 wraps the exception and drops it if the emitter is already disposed. Any other
        // kind passes the raw exception on and drops it if the emitter is already disposed.
        switch (i) {
            case 0: {
                WrappedException wrapped = new WeekDayFormatter().wrapError(exc);
                if (obj.isDisposed()) {
                    return;
                }
                obj.onError(wrapped);
                return;
            }
            default:
                obj.tryOnError(exc);
                return;
        }
    }
}
