/*
 * Wraps another SequentialDetector and enforces call order through the shared context's isDetected
 * flag: initialize must succeed before request or finish, and finish must succeed before
 * initialize can run again. Calls go to the wrapped detector, and an exception it throws is
 * rewrapped in a type specific to the failing operation.
 */
package detection2

import analysis.context.AnalysisContext
import com.zenratro.detect.DetectionRequestException
import com.zenratro.detect.FinishDetectorException
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult

public class GuardedSequentialDetector(
    private val context: AnalysisContext,
    private val sequenceObjectDetector: SequentialDetector,
) : SequentialDetector {

    override fun initialize(): Boolean {
        check(!context.isDetected) { "This sequence detector has already been initialized" }

        return try {
            val initialized = sequenceObjectDetector.initialize()
            // The flag is set only on a true return, so a false result leaves the detector
            // uninitialized and initialize can be retried.
            if (initialized) context.isDetected = true
            initialized
        } catch (ex: Exception) {
            throw InitializeDetectorException(ex)
        }
    }

    override fun finish(): Boolean {
        check(context.isDetected) { "This sequence detector has not yet been initialized" }

        return try {
            val finished = sequenceObjectDetector.finish()
            if (finished) context.isDetected = false
            finished
        } catch (ex: Exception) {
            throw FinishDetectorException(ex)
        }
    }

    override fun request(request: Request): SequentialDetectionResult {
        check(context.isDetected) { "This sequence detector not yet been initialized" }

        return try {
            sequenceObjectDetector.request(request)
        } catch (ex: Exception) {
            throw DetectionRequestException(ex)
        }
    }
}
