package detection2

import analysis.context.AnalysisContext
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult

/**
 * Interface which allows to listen to spatial detection results.
 *
 * @param C [AnalysisContext] related to this listener.
 */
public interface SpatialDetectionListener<in C : AnalysisContext> {

    /**
     * Called each time a spatial detection request is analyzed.
     *
     * @param context [AnalysisContext] which depends on the implementation of this listener.
     * @param request [Request] analyzed.
     * @param result [SpatialDetectionResult] returned by the spatial detector.
     */
    public fun onSpatialResult(context: C, request: Request, result: SpatialDetectionResult)
}
