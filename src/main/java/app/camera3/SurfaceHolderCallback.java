/*
 * Feeds SurfaceView holder events into the isSurfaceReady gate: creation and size changes open it
 * and call tryStart, destruction closes it. setupPreview adds it and onDestroyView removes it.
 */
package app.camera3;

import android.view.SurfaceHolder;

import app.view.SurfaceHolderCallbackBase;

public final class SurfaceHolderCallback extends SurfaceHolderCallbackBase {
    public final CameraPresenter<?, ?> presenter;

    public SurfaceHolderCallback(CameraPresenter<?, ?> cameraPresenter) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.presenter.isSurfaceReady.set(true);
        this.presenter.tryStart(null);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.presenter.isSurfaceReady.set(true);
        this.presenter.tryStart(null);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera is not stopped here; only later tryStart calls are held back.
        this.presenter.isSurfaceReady.set(false);
    }
}
