/*
 * Handles a face timeout while the capture is still searching for a face: it records the error
 * state, clears face feedback and pending handler work, releases the camera and shows the timeout
 * error on the UI thread. In any other state it does nothing, so a run that arrives after the
 * capture has moved on is ignored.
 */
package app.selfie.capture;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class FaceLostTask implements Runnable {

    public final VideoCaptureFragment fragment;

    /**
     * This runnable handles losing the face while searching for it: it stops the capture and shows
     * the timeout error.
     */
    public FaceLostTask(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final VideoCaptureFragment.RecordingState state = fragment.getState();

        if (state == VideoCaptureFragment.RecordingState.VIDEO_SEARCHING_FACE) {

            LogDispatcher.logFormatted(LogTag.EventAction.ERROR_FACE, "Face lost in state: %s", state.name());

            fragment.setState(VideoCaptureFragment.RecordingState.VIDEO_ERROR);

            fragment.setFaceFeedback(null);

            // Removing all callbacks and messages keeps countdown or recording runnables still
            // queued on the handler from running after the error.
            fragment.mRunnablesHandler.removeCallbacksAndMessages(null);
            fragment.mRunnablesHandler.removeCallbacksAndMessages(null);

            fragment.resetFeedback();

            if (fragment.isCameraOpen()) {
                // Shutdown reports through a callback, so the release and the timeout dialog
                // happen there rather than right after this call.
                fragment.camera.shutdown(opened -> {
                    fragment.releaseCamera();
                    LogDispatcher.logSimple(LogTag.EventAction.ERROR_TIMEOUT, "User has reached max time available");
                    fragment.runOnUiThread(new TimeoutErrorTask(fragment, fragment.mTimeoutTitle, fragment.mTimeoutMessage));
                });

            } else {

                fragment.releaseCamera();
                String timeoutMessage = fragment.mTimeoutMessage;
                String timeoutTitle = fragment.mTimeoutTitle;
                LogDispatcher.logSimple(LogTag.EventAction.ERROR_TIMEOUT, "User has reached max time available");
                fragment.runOnUiThread(new TimeoutErrorTask(fragment, timeoutTitle, timeoutMessage));

            }
        }
    }
}
