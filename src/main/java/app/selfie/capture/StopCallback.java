package app.selfie.capture;

import app.camera.CameraCallback;

public final class StopCallback implements CameraCallback {

    public final VideoCaptureFragment fragment;

    /**
     * Callback that notifies the fragment once the camera has been released.
     */
    public StopCallback(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs regardless of the success flag, so onCameraReleased must cope with a failed release.
     */
    @Override
    public final void onComplete(final boolean success) {
        fragment.onCameraReleased();
    }
}
