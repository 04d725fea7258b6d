/*
 * Second retry step: once autofocus is cancelled, it restores the controller's autofocus mode
 * list, logs the camera's current focus mode and schedules a picture.
 */
package app.document.capture;

import camera.CameraCallback;
import camera.FocusModeSource;

import app.camera.control.FocusModeHelper;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class TakePictureAfterFocus implements CameraCallback
{
    public final CaptureController controller;

    public TakePictureAfterFocus(CaptureController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onResult(boolean success)
    {
        final CaptureController controller = this.controller;
        final FocusModeSource cc = controller.camera.getProperties();
        // Passes no callback; under fixedFocus this call changes nothing.
        controller.applyFocusModes(controller.autoFocusModes, null);
        LogDispatcher.logFormatted(LogTag.EventAction.FOCUS_ATTEMPT, "TakePicture with focus mode: %s", ((FocusModeHelper) cc).getFocusMode().name());
        // A non-zero delay sends takePicture through scheduleDelayed rather than shooting at once.
        controller.takePicture(600);
    }
}
