package deeplink;

import com.daltabex.payway.core.util.exception.WrappedException;

import app.util.BundleUtils;

import reactive.ResultEmitter;

import runtime.Intrinsics;

import single.SingleCreator;

import tasks.FailureListener;

/** Passes a failure on to an emitter; {@code kind} selects how the error is delivered. */
public final class EmitterErrorHandler implements FailureListener {
    public final int kind;
    public final ResultEmitter emitter;

    public EmitterErrorHandler(SingleCreator.CreatorEmitter emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override
    public final void onError(Exception exc) {
        int i = this.kind;
        ResultEmitter obj = this.emitter;
        // Kind 0 wraps the exception and drops it if the emitter is already disposed. Any other
        // kind passes the raw exception on without checking whether the emitter is disposed.
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(obj, "$emitter");
                Intrinsics.checkNotNullParameter(exc, "it");
                WrappedException wrapped = BundleUtils.wrapException(exc);
                SingleCreator.CreatorEmitter creatorEmitter = (SingleCreator.CreatorEmitter) obj;
                if (creatorEmitter.isDisposed()) {
                    return;
                }
                creatorEmitter.onError(wrapped);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(obj, "$emitter");
                Intrinsics.checkNotNullParameter(exc, "it");
                ((SingleCreator.CreatorEmitter) obj).onError(exc);
                return;
        }
    }
}
