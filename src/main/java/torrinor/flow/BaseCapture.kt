/*
 * Base for DocumentScanner capture steps, holding the context, view model, stop flag and
 * listeners; each listener starts as a no-op, so it can be called before one is assigned.
 */
package torrinor.flow

import android.content.Context
import com.zenratro.torrinor.model.VDTorriNorViewModel

abstract class BaseCapture(val context: Context, val viewModel: VDTorriNorViewModel) :
    DocumentScanner {
    var stopped = false
    var initializer: CaptureListener = NoOpCaptureListener(0)
    var preparer: ResultListener = NoOpCaptureListener(1)
    var successListener: SessionListener = NoOpCaptureListener(3)
    var errorListener: ErrorHandler = NoOpErrorListener()

    // Subclasses release their own resources
    override fun stop() {}
}
