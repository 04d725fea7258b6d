/*
 * Callback used after a camera disconnect: it stops the fragment's timeout watcher and re-enables
 * capture, then retries only if the saved document state is retriable.
 */
package app.document.capture;

import app.sydevio.ui.SydeVioFragment;
import capturestate.DocumentState;
import camera.CameraCallback;

public final class ResumeAfterCapture implements CameraCallback
{
    public final CaptureController controller;

    public final DocumentState state;

    public ResumeAfterCapture(CaptureController controller, DocumentState state)
    {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void onResult(boolean success)
    {
        final CaptureController controller = this.controller;
        ((SydeVioFragment) controller.host).timeoutWatcher.cancel();
        controller.setCaptureEnabled(true);
        // Without retriable, capture stays enabled, but nothing here starts it.
        if (state.retriable)
        {
            controller.retryCapture();
        }
    }
}
