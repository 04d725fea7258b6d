/*
 * Handles a button press in a camera-failure dialog, choosing by the action code fixed at
 * construction. Code 0 logs a fatal camera error and sends the cameraFailure intent through the
 * owning fragment; any other code sends a finish broadcast with false.
 */
package app.sydevio.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class CameraFailureListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SydeVioFragment owner;

    public CameraFailureListener(SydeVioFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        switch (action) {
            case 0:
                LogDispatcher.logSimple(LogTag.EventAction.CAMERA_FATAL_ERROR, "Camera failure.");
                owner.startIntent(new Intent("com.zenratro.sydeVio.documentFragment.cameraFailure"), null);
                break;
            default:
                owner.sendFinishBroadcast(false);
                break;
        }
    }
}
