package androidx.camera.lifecycle;

import app.camera3.CameraPresenter;

import camera.CameraCallback;

/**
 * Follows a camera screen's release of its camera: the screen forgets the released camera, then
 * the caller's callback (if any) gets the outcome.
 */
public final class c_2 implements CameraCallback {
    public final CameraPresenter<?, ?> presenter;
    public final CameraCallback callback;

    public c_2(CameraPresenter<?, ?> presenter, CameraCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        synchronized (presenter) {
            presenter.camera = null;
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
