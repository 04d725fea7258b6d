/*
 * Handles a camera callback result for its CaptureController in one of two ways chosen by the mode
 * fixed at construction: mode 0 switches the camera to flash off and auto focus, and any other
 * mode completes an autofocus attempt and moves capture on to success or retry.
 */
package app.document.capture;

import app.camera.control.CameraParametersApplier;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;

import camera.CameraCallback;

import cameraconfig.FlashMode;
import camera.FocusMode;

/**
 * {@link CameraCallback} whose behavior is selected by its mode: mode 0 resets the flash and
 * focus parameters, any other mode handles the autofocus result of its {@link CaptureController}.
 */
public final class FocusCallback implements CameraCallback {

    // -------------------------------------------------------------- ATTRIBUTES

    public final CaptureController owner;
    public final int mode;

    // ------------------------------------------------------------ CONSTRUCTOR

    public FocusCallback(CaptureController ctx, int mode) {
        this.mode = mode;
        this.owner = ctx;
    }

    // ----------------------------------------------------------------- LOGIC

    @Override
    public void onResult(boolean success) {
        switch (this.mode) {
            case 0: {
                // Mode 0 ignores the result: it clears focusResponded, applies the new flash and
                // focus modes, and only then installs the preview callback task.
                this.owner.focusResponded.set(false);
                androidx.camera.camera2.internal.compat.workaround.a_2 task = new androidx.camera.camera2.internal.compat.workaround.a_2(this.owner, 13);
                FlashMode fm = FlashMode.OFF;

                CameraParametersApplier parms = this.owner.camera.getStatus();
                parms.flashMode = fm;

                FocusMode fcs = FocusMode.AUTO;
                parms.focusMode = fcs;

                parms.applyParameters();
                parms.setPreviewCallback(task);

                break;
            }
            default: {
                // Records the response, drops all pending handler callbacks and messages, and
                // cancels autofocus; a failure then retries capture and logs the attempt.
                this.owner.focusResponded.set(true);
                this.owner.handler.removeCallbacksAndMessages(null);

                this.owner.camera.cancelAutoFocus();
                if (success) {
                    this.owner.onFocusSuccess();
                } else {
                    this.owner.retryCapture();
                    LogDispatcher.logSimple(
                            LogTag.EventAction.FOCUS_ATTEMPT, "onAutoFocus failure.");
                }

                break;
            }
        }
    }

}
