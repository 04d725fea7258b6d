/*
 * Handles a camera result flag: true calls tryStart with the wrapped callback, false reports false
 * to that callback when one exists. resetCamera accepts one and passes it on to c_2.
 */
package app.camera3;

import camera.CameraCallback;

public final class ResultCallback2 implements CameraCallback {
    public final CameraCallback callback;
    public final CameraPresenter<?, ?> presenter;

    public ResultCallback2(CameraPresenter<?, ?> cameraPresenter, CameraCallback resumeAfterCapture) {
        this.presenter = cameraPresenter;
        this.callback = resumeAfterCapture;
    }

    @Override
    public final void onResult(boolean success) {
        CameraCallback callback = this.callback;
        if (success) {
            // When a tryStart gate is closed, the wrapped callback is not called at all.
            this.presenter.tryStart(callback);
        } else if (callback != null) {
            callback.onResult(false);
        }
    }
}
