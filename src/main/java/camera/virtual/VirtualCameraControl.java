/*
 * Serves still-capture requests for the virtual camera. It reads JPEG quality and rotation from
 * the single capture config and asks the shared stream's processor node for a snapshot; other
 * calls go to the wrapped control through the superclass. The result is a list future with one
 * element, built from a failed future when the processing node is not ready.
 */
package camera.virtual;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.v0_2;

import futures.FutureUtils;
import futures.ResolvedFuture;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import processing.ProcessorNode;

import app.callback.CallbackDispatcher;

import checks.Checks;

import concurrent.ListenableFuture;

/** A {@link CameraControlInternal} implementation that defers the API calls to the original. */
public final class VirtualCameraControl extends v0_2 {

    public final SharedStream.SnapshotControl dispatcher;

    public VirtualCameraControl(@NonNull CameraControlInternal cameraControlInternal,
                                @NonNull CallbackDispatcher dispatcher) {
        super(cameraControlInternal);
        this.dispatcher = dispatcher;
    }

    @NonNull
    @Override
    public ListenableFuture h(int templateType,
                              int flashMode,
                              @NonNull List captureConfigs) {

        // An empty or longer list fails this argument check before any option is read.
        Checks.checkArgument(captureConfigs.size() == 1,
                "Only support one capture config.");

        // 构造拍摄参数
        Integer jpegQualityValue = ((j0_2) captureConfigs.get(0)).b.f(j0_2.j, 100);
        Objects.requireNonNull(jpegQualityValue);
        int jpegQuality = jpegQualityValue;
        Integer rotationValue = ((j0_2) captureConfigs.get(0)).b.f(j0_2.i, 0);
        Objects.requireNonNull(rotationValue);
        int rotation = rotationValue;

        // 取出拍摄处理节点
        ProcessorNode processorNode =
                ((SharedStream) ((CallbackDispatcher) dispatcher).target).processorNode;
        ListenableFuture future;

        // 发起拍摄请求
        if (processorNode != null) {
            // 由处理节点拍摄得到 Result
            future = processorNode.processor.snapshot(jpegQuality, rotation);
        } else {
            // 处理节点未就绪，返回失败的 Future
            Exception exception =
                    new Exception(
                            "Failed to take picture: pipeline is not ready.");
            future = new ResolvedFuture.Failure<>(exception);
        }

        // The single snapshot future is wrapped as a one-element list, one entry for the one
        // accepted capture config.
        return FutureUtils.allAsList((List) Collections.singletonList(future));
    }
}
