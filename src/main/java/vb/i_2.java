/*
 * Returns the cache directory of the application context held by FacebookSdk, and throws an
 * uninitialized-property exception when that context is null.
 */
package vb;

import android.content.Context;

import java.util.concurrent.Callable;

import com.facebook.FacebookSdk;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 implements Callable {
    @Override
    public final Object call() {
        Context context = FacebookSdk.getApplicationContext();
        if (context != null) {
            return context.getCacheDir();
        }
        // This call always throws UninitializedPropertyAccessException, so the throw null after it
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }
}
