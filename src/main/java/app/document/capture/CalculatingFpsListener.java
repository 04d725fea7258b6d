/*
 * Camera callback that, on each result, moves the host fragment from CALCULATING_AWAITING to
 * CALCULATING_FPS and then passes the same success flag on to an optional wrapped listener.
 */
package app.document.capture;

import app.sydevio.ui.CaptureReadyListener;
import app.sydevio.ui.SydeVioFragment;
import capturestate.DocumentState;
import camera.CameraCallback;

public final class CalculatingFpsListener implements CameraCallback
{
    public final CaptureController controller;

    public final CameraCallback callback;

    public CalculatingFpsListener(CaptureController controller, CaptureReadyListener callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success)
    {
        final CaptureController controller = this.controller;
        // Any other state is left untouched, so results that arrive after the switch are only
        // forwarded.
        if (((SydeVioFragment) controller.host).getDocumentState() == DocumentState.CALCULATING_AWAITING)
        {
            ((SydeVioFragment) controller.host).setDocumentState(DocumentState.CALCULATING_FPS);
        }
        final CameraCallback callback = this.callback;
        if (callback != null)
        {
            callback.onResult(success);
        }
    }
}
