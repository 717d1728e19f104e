package vb;

import android.content.Context;

import java.util.concurrent.Callable;

import ql.h_2;

public final class i_2 implements Callable {
    @Override
    public final Object call() {
        // Fails instead of returning null when j_2.i has not been set.
        Context context = j_2.i;
        if (context != null) {
            return context.getCacheDir();
        }
        h_2.m("applicationContext");
        throw null;
    }
}
