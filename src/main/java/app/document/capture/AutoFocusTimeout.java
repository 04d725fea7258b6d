/*
 * Runnable for an autofocus request that never answered: if it wins the controller's
 * focusResponded flag, it logs the silence, cancels autofocus and, once the cancel reports back,
 * starts another capture attempt through retryCapture.
 */
package app.document.capture;

import camera.CameraCallback;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class AutoFocusTimeout implements Runnable
{
    public final CaptureController controller;

    public AutoFocusTimeout(CaptureController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        final CaptureController controller = this.controller;
        // getAndSet tests and claims the flag in one atomic step, so a run that finds it already
        // true does nothing.
        if (!controller.focusResponded.getAndSet(true))
        {
            LogDispatcher.logSimple(LogTag.EventAction.FOCUS_ATTEMPT, "Camera autoFocus didn't respond");
            controller.camera.cancelAutoFocus(new CameraCallback()
            {
                @Override
                public void onResult(boolean success)
                {
                    AutoFocusTimeout.this.controller.retryCapture();
                }
            });
        }
    }
}
