/*
 * Dialog click handler that casts its CameraPresenter owner by action code: 0 expects a
 * SydeVioFragment and restarts detection, any other code expects a SelfieCaptureFragment and
 * restarts capture, and a mismatched owner throws ClassCastException.
 */
package app.sydevio.ui;

import android.content.DialogInterface;

import app.camera3.CameraPresenter;
import app.selfie2.SelfieCaptureFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CameraPresenter owner;

    public DialogDismissListener(CameraPresenter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((SydeVioFragment) owner).startDetection();
                break;
            default:
                ((SelfieCaptureFragment) owner).restartCapture();
                break;
        }
    }
}
