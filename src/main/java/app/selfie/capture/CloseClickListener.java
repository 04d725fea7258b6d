/*
 * Handles the close button by posting its work to the UI thread, where it stops frame processing,
 * moves the state to VIDEO_CAMERA_RELEASE and finishes the capture with false. An open camera is
 * shut down first and CloseCallback finishes afterwards; otherwise release and finish run at once.
 */
package app.selfie.capture;

import android.view.View;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class CloseClickListener implements View.OnClickListener {

    public final VideoCaptureFragment fragment;

    /**
     * Click listener of the close button: releases the camera if it is open and finishes the
     * capture.
     */
    public CloseClickListener(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Runnable closeAction = new Runnable() {
            @Override
            public final void run() {

                LogDispatcher.logFormatted(LogTag.EventAction.CLOSE, "CLOSE button called in: %s", new Object[]{ "f" });

                // Clearing mIsActive makes RecorderCallback.onFrameAvailable skip any further
                // frames while the camera closes.
                fragment.mIsActive.set(false);
                fragment.setState(VideoCaptureFragment.RecordingState.VIDEO_CAMERA_RELEASE);
                if (fragment.isCameraOpen()) {
                    fragment.camera.shutdown(new CloseCallback(fragment));
                } else {
                    fragment.releaseCamera();
                    fragment.finishCapture(false);
                }
            }
        };
        fragment.runOnUiThread(closeAction);
    }
}
