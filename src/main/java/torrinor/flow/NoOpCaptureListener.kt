package torrinor.flow

/**
 * The capture stages' placeholder listeners (BaseCapture's defaults, until the flow sets its own):
 * each call is ignored.
 */
class NoOpCaptureListener(val kind: Int) : CaptureListener, ResultListener, SessionListener {
    override fun onSessionReady(documentScanner: DocumentScanner) {
        // Ignored
    }

    override fun onResult(baseCapture: BaseCapture) {
        // Ignored
    }
}
