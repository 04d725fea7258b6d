/*
 * Records camera permission outcomes in the app log under the PERMISSION action: one general entry
 * when permissions are denied, and one entry per permission stating true or false. It only logs
 * and changes no capture state.
 */
package app.selfie.capture;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import permission.CameraListener;

public final class PermissionListener implements CameraListener {

    @Override
    public final void onPermissionsDenied() {
        LogDispatcher.logSimple(LogTag.EventAction.PERMISSION, "Some permissions have not been accepted");
    }

    @Override
    public final void onPermissionDenied(String permission) {
        LogDispatcher.logFormatted(LogTag.EventAction.PERMISSION, "Permission: %s: false", permission);
    }

    @Override
    public final void onPermissionGranted(String permission) {
        LogDispatcher.logFormatted(LogTag.EventAction.PERMISSION, "Permission: %s: true", permission);
    }
}
