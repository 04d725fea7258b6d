/*
 * Camera shutdown callback that, whatever the result flag says, releases the fragment's camera and
 * then finishes the capture with false, in that order.
 */
package app.selfie.capture;

import camera.CameraCallback;

public final class CloseCallback implements CameraCallback {

    public final VideoCaptureFragment fragment;

    /**
     * Callback that releases the camera and finishes the capture.
     */
    public CloseCallback(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final boolean success) {
        fragment.releaseCamera();
        fragment.finishCapture(false);
    }
}
