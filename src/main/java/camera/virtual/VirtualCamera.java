/*
 * Acts as a camera that forwards most queries and its control to a base camera, while giving each
 * use case its own SurfacePipeline. Each pipeline's output is attached to, or detached from, that
 * use case's single session surface. enabledStates records whether a use case's surface is wired:
 * h() turns it on, e() turns it off, and f() and d() refresh the wiring when a use case changes.
 * The pipeline methods require the main thread. Every use case passed to them must have both an
 * enabledStates entry and a registered pipeline, or the lookups throw.
 */
package camera.virtual;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.e0_2;
import androidx.camera.core.impl.i2_2;
import androidx.camera.core.impl.l1_2;
import androidx.camera.core.impl.w1_2;
import androidx.camera.core.impl.x_2;

import camerautils.ThreadChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import processing.SurfaceConsumer;
import processing.SurfacePipeline;

import sharing.SharedUseCase;

import app.callback.CallbackDispatcher;

import cameracore.CameraDetails;
import cameracore.CameraUseCase;
import cameracore.PhotoCapture;

import checks.Checks;

/**
 * A virtual camera that forwards to a base camera and feeds each use case from its own pipeline.
 */
public final class VirtualCamera implements e0_2 {

    @NonNull
    public final e0_2 baseCamera;

    @NonNull
    public final i2_2 cameraInfo;

    /**
     * Built around the base camera's internal control; b() and j() both return this same object.
     */
    @NonNull
    public final VirtualCameraControl cameraControl;

    @NonNull
    public final Set<CameraUseCase> useCases;

    /** Map <UseCase, Pipeline> holding Pipeline for each UseCase. */
    @NonNull
    public final HashMap<CameraUseCase, SurfacePipeline> pipelinesByConfig = new HashMap<>();

    /** Map <UseCase, Boolean> representing if a UseCase surface is enabled for processing. */
    @NonNull public final HashMap<CameraUseCase, Boolean> enabledStates = new HashMap<>();

    @NonNull
    public final ControlHelper controlHelper = new ControlHelper(this);

    public VirtualCamera(
            @NonNull e0_2 baseCamera,
            @NonNull HashSet<CameraUseCase> useCases,
            @NonNull i2_2 cameraInfo,
            @NonNull CallbackDispatcher dispatcher) {
        this.baseCamera = baseCamera;
        this.cameraInfo = cameraInfo;
        this.useCases = useCases;
        this.cameraControl = new VirtualCameraControl(
                baseCamera.j(),
                dispatcher);
        for (CameraUseCase useCase : useCases) {
            // Every use case starts disabled, so isSurfaceEnabled answers for it at once, but no
            // surface is attached until h() is called.
            enabledStates.put(useCase, false);
        }
    }

    @Override
    public boolean c() {
        return a().getLensFacing() == 0;
    }

    @Override
    public CameraDetails a() {
        return p();
    }

    @Override
    public CameraControl b() {
        return cameraControl;
    }

    @Override
    public void f(@NonNull CameraUseCase useCase) {
        ThreadChecks.checkMainThread();
        // The pipeline is invalidated even when the use case is disabled; only enabled use cases
        // get their surface reattached afterwards.
        SurfacePipeline pipeline = getPipeline(useCase);
        pipeline.invalidate();

        if (!isSurfaceEnabled(useCase)) {
            return;
        }

        // Reconfigure output surface
        DeferrableSurface deferrableSurface = findSingleSurface(useCase);

        if (deferrableSurface != null) {
            attachSurface(pipeline, deferrableSurface, useCase.sessionConfig);
        }
    }

    @Override
    public void d(@NonNull SharedUseCase useCase) {
        ThreadChecks.checkMainThread();

        // Unlike f(), a disabled use case is left completely untouched here, with no invalidation.
        if (!isSurfaceEnabled(useCase)) {
            return;
        }

        SurfacePipeline pipeline = getPipeline(useCase);
        DeferrableSurface deferrableSurface = findSingleSurface(useCase);
        // If a surface is present it is reconnected. If not, the output is disconnected and the
        // consumer is closed and cleared, so a later attach starts without a stale consumer.
        if (deferrableSurface != null) {
            attachSurface(pipeline, deferrableSurface, useCase.sessionConfig);
        } else {
            // Disconnects the pipeline output.
            ThreadChecks.checkMainThread();
            pipeline.checkNotClosed();
            pipeline.settableSurface.disconnect();
            SurfaceConsumer consumer = pipeline.consumer;
            if (consumer != null) {
                consumer.close();
                pipeline.consumer = null;
            }
        }
    }

    @Override
    public void e(@NonNull CameraUseCase useCase) {
        ThreadChecks.checkMainThread();

        // Disabling an already disabled use case returns at once, so repeated calls do nothing.
        if (!isSurfaceEnabled(useCase)) {
            return;
        }

        // The flag is cleared before teardown, so the use case counts as disabled even if teardown
        // throws.
        enabledStates.put(useCase, false);
        SurfacePipeline pipeline = getPipeline(useCase);
        // Disconnects the pipeline output.
        ThreadChecks.checkMainThread();
        pipeline.checkNotClosed();
        pipeline.settableSurface.disconnect();
        SurfaceConsumer consumer = pipeline.consumer;
        if (consumer != null) {
            consumer.close();
            pipeline.consumer = null;
        }
    }

    @Override
    public void h(@NonNull CameraUseCase useCase) {
        ThreadChecks.checkMainThread();

        // An enabled use case is already wired, so a second call returns without attaching twice.
        if (isSurfaceEnabled(useCase)) {
            return;
        }

        enabledStates.put(useCase, true);
        DeferrableSurface deferrableSurface = findSingleSurface(useCase);
        // With no surface yet, the use case is still marked enabled; a later f() or d() attaches
        // it once a surface appears.
        if (deferrableSurface != null) {
            attachSurface(getPipeline(useCase), deferrableSurface, useCase.sessionConfig);
        }
    }

    @NonNull
    @Override
    public l1_2<e0_2.a_2> i() {
        return baseCamera.i();
    }

    @NonNull
    @Override
    public CameraControlInternal j() {
        return cameraControl;
    }

    @Override
    public void g(x_2 config) {
        // do nothing.
    }

    @Override
    public x_2 k() {
        // Always returns a0_2.a, since g() ignores any config it is given and l() likewise ignores
        // the active flag.
        return a0_2.a;
    }

    @Override
    public void l(boolean active) {
        // do nothing.
    }

    @Override
    public void m(@NonNull ArrayList captureConfigs) {
        // Capture requests cannot be issued through this camera; m() and n() both throw.
        throw new UnsupportedOperationException(
                "Operation not supported by VirtualCamera.");
    }

    @Override
    public void n(@NonNull ArrayList captureConfigs) {
        throw new UnsupportedOperationException(
                "Operation not supported by VirtualCamera.");
    }

    @Override
    public boolean o() {
        return false;
    }

    @NonNull
    @Override
    public d0_2 p() {
        return baseCamera.p();
    }

    // Connects the given surface to the pipeline.
    public static void attachSurface(
            @NonNull SurfacePipeline pipeline,
            @NonNull DeferrableSurface deferrableSurface,
            @NonNull w1_2 config) {
        // If the surface is already closed, no exception escapes. Instead, every error listener in
        // the session config is notified.
        pipeline.invalidate();
        try {
            ThreadChecks.checkMainThread();
            pipeline.checkNotClosed();
            pipeline.settableSurface.setProvider(deferrableSurface);
        } catch (DeferrableSurface.SurfaceClosedException e) {
            // Calls error listeners if the surface is already closed.
            for (w1_2.c_2 errorListener :
                    config.e_3) {
                errorListener.a();
            }
        }
    }

    // Find the single surface currently associated with the given UseCase.
    @Nullable
    public static DeferrableSurface findSingleSurface(@NonNull CameraUseCase useCase) {
        List<DeferrableSurface> surfaceList;
        // Image capture reads its surfaces directly from the session config, while other use cases
        // read them from a nested element of it.
        if (useCase instanceof PhotoCapture) {
            surfaceList = useCase.sessionConfig.b();
        } else {
            surfaceList = useCase.sessionConfig.f.a();
        }
        // At most one surface is expected.
        Checks.checkState(null,
                surfaceList.size() <= 1);
        return surfaceList.size() == 1 ? surfaceList.get(0) : null;
    }

    @NonNull
    public SurfacePipeline getPipeline(@NonNull CameraUseCase config) {
        SurfacePipeline pipeline = pipelinesByConfig.get(config);
        // A use case with no registered pipeline throws NullPointerException here instead of
        // returning null.
        Objects.requireNonNull(pipeline);
        return pipeline;
    }

    public boolean isSurfaceEnabled(@NonNull CameraUseCase config) {
        Boolean enablement = enabledStates.get(config);
        // A use case not given to the constructor has no entry and throws here.
        Objects.requireNonNull(enablement);
        return enablement;
    }
}
