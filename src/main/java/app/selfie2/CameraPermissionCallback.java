/*
 * Reports the outcome of a camera permission request to the event log under CAMERA_PERMISSION: the
 * text "true" on grant and a fixed failure message on denial, which leaves out the denied
 * permission's name.
 */
package app.selfie2;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import permission.CameraListener;

public final class CameraPermissionCallback implements CameraListener {
    @Override
    public final void onPermissionsGranted() {
        LogTag.EventAction eventAction = LogTag.EventAction.CAMERA_PERMISSION;
        LogDispatcher.LoggerFactoryLoader.logSimple(eventAction, "true");
    }

    @Override
    public final void onPermissionDenied(String permission) {
        LogTag.EventAction eventAction = LogTag.EventAction.CAMERA_PERMISSION;
        LogDispatcher.LoggerFactoryLoader.logSimple(eventAction, "onRequestPermissionsResult false");
    }
}
