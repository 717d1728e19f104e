// Stand-in for androidx.camera:camera-mlkit-vision's MlKitAnalyzer (that library is not served): runs every ML Kit detector on each camera frame and hands their results to the consumer.
package androidx.camera.mlkit.vision

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    private val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    override fun getTargetCoordinateSystem(): Int = targetCoordinateSystem

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null || detectors.isEmpty()) {
            imageProxy.close()
            return
        }
        val input = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        val values = HashMap<Detector<*>, Any?>()
        var remaining = detectors.size
        // The frame stays open until every detector has finished with it.
        for (detector in detectors) {
            detector.process(input).addOnCompleteListener(executor) { task ->
                if (task.isSuccessful) values[detector] = task.result
                remaining--
                if (remaining == 0) {
                    imageProxy.close()
                    consumer.accept(Result(values))
                }
            }
        }
    }

    /** The detectors' results for one frame; a detector that failed has no value. */
    class Result internal constructor(private val values: Map<Detector<*>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
    }
}
