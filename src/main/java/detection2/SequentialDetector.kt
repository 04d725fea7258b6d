package detection2

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult

/**
 * Lifecycle is initialize, then any number of requests, then finish; requests outside that window
 * are invalid.
 */
public interface SequentialDetector {
    /**
     * Tries to initialize the detector.
     */
    public fun initialize(): Boolean

    /**
     * Finishes the sequential detection process.
     */
    public fun finish(): Boolean

    /**
     * Applies detector logic to incoming request.
     *
     * @param request [Request] to be analyzed during the detection process.
     * @return [SequentialDetectionResult] of the analysis.
     * @throws IllegalStateException if this method is invoked before [initialize].
     */
    public fun request(request: Request): SequentialDetectionResult
}
