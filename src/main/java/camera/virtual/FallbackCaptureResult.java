/*
 * Wraps a capture result that may be absent and answers each query from it when present, otherwise
 * from fixed fallbacks. The status getters fall back to UNKNOWN and the timestamp falls back to
 * the value given at construction. The info getter always returns the supplied fallbackInfo, even
 * when a delegate exists.
 */
package camera.virtual;

import android.hardware.camera2.CaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.e2_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.s_2;
import androidx.camera.core.impl.t_2;
import androidx.camera.core.impl.u_2;
import androidx.camera.core.impl.v_2;
import androidx.camera.core.impl.w_2;

import camerautils.ExifMetadata;

/**
 * 封装一个可能为空的 {@link w_2}。
 *
 * <p>若 {@code delegate} 为空，将返回兜底值：{@code fallbackInfo}、{@code fallbackTimestamp}
 * 以及各状态的 UNKNOWN。
 */
public final class FallbackCaptureResult implements w_2 {

    @NonNull
    public final e2_2 fallbackInfo;
    /**
     * A value of -1 means no timestamp was supplied; c() then throws unless a delegate is present.
     */
    public final long fallbackTimestamp;
    public final w_2 delegate;

    public FallbackCaptureResult(@Nullable w_2 delegate,
                                 @NonNull e2_2 fallbackInfo,
                                 long timestamp) {
        this.delegate = delegate;
        this.fallbackInfo = fallbackInfo;
        this.fallbackTimestamp = timestamp;
    }

    @NonNull
    @Override
    public e2_2 a() {
        // Unlike the status getters, this never consults the delegate.
        return fallbackInfo;
    }

    @NonNull
    @Override
    public q_2 f() {
        return delegate != null ? delegate.f() : q_2.UNKNOWN;
    }

    @NonNull
    @Override
    public t_2 d() {
        return delegate != null ? delegate.d() : t_2.UNKNOWN;
    }

    @NonNull
    @Override
    public s_2 h() {
        return delegate != null ? delegate.h() : s_2.UNKNOWN;
    }

    @Override
    public void b(ExifMetadata.Builder builder) {
        // Passes this wrapper rather than the delegate, so the helper reads the fallback-aware
        // values.
        v_2.q(this, builder);
    }

    @Override
    public long c() {
        // A delegate's timestamp always wins. For example, new FallbackCaptureResult(null, info,
        // -1).c() throws IllegalStateException, while passing 42 instead of -1 returns 42.
        if (delegate != null) {
            return delegate.c();
        }
        if (fallbackTimestamp == -1) {
            throw new IllegalStateException("No timestamp is available.");
        }
        return fallbackTimestamp;
    }

    @Nullable
    @Override
    public CaptureResult g() {
        return v_2.d();
    }

    @NonNull
    @Override
    public u_2 e() {
        return delegate != null ? delegate.e() : u_2.UNKNOWN;
    }
}
