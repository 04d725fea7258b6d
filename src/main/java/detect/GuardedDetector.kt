/*
 * Wraps an ObjectDetector so that initialize and finish must alternate, and requests run only
 * after initialize. Every call holds the same lock, so calls on the wrapped detector never
 * overlap.
 */
package detect

import com.zenratro.detect.FinishDetectorException
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import java.util.concurrent.atomic.AtomicBoolean

class GuardedDetector<T : Any>(
    private val detector: ObjectDetector<T>
) : ObjectDetector<T> {

    private val lock = Any()
    /**
     * Tracks whether initialize has run with no finish since.
     */
    private val initialized = AtomicBoolean(false)

    override fun finish(): Boolean = synchronized(lock) {
        // A second finish, or a finish before initialize, throws instead of reaching the wrapped
        // detector.
        if (initialized.compareAndSet(true, false)) detector.finish()
        else throw FinishDetectorException("This detector has not been initialized yet.")
    }

    override fun initialize(): Boolean = synchronized(lock) {
        if (initialized.compareAndSet(false, true)) detector.initialize()
        else throw InitializeDetectorException("This detector has already been initialized.")
    }

    override fun isIntelligent(): Boolean = synchronized(lock) {
        detector.isIntelligent()
    }

    /**
     * A request before initialize fails the check with an IllegalStateException.
     */
    override fun request(request: Request): T = synchronized(lock) {
        check(initialized.get()) {
            "This detector has not been initialized yet."
        }
        detector.request(request)
    }
}
