package app.selfie.capture;

import androidx.annotation.NonNull;

import camera.CameraCallback;
import camera.CameraOptions;
import camera.RecordingSession;

/**
 * Starts the pull-mode frame loop when recording begins.
 */
public final class RecordingStartCallback implements CameraCallback {

    @NonNull
    public final CameraOptions recorder;

    /**
     * This callback requests a frame from the camera once the recording has started.
     */
    public RecordingStartCallback(@NonNull RecordingSession recorder) {
        this.recorder = (CameraOptions) recorder;
    }

    /**
     * Requests a frame from the camera.
     *
     * @param opened Whether the recording was successfully started or not.
     */
    @Override
    public final void onResult(final boolean opened) {
        // On failure no frame is requested, so no frames are delivered.
        if (opened) {
            recorder.markPreviewPending();
        }
    }
}
