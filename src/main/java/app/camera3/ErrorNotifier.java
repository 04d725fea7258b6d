/*
 * Runnable posted by onRequestPermissionsResult when grant results and permissions differ in
 * length; it calls onPermissionError on each camera listener.
 */
package app.camera3;

import permission.CameraListener;

public final class ErrorNotifier implements Runnable {
    public final CameraPresenter<?, ?> presenter;
    public final Object source;

    public ErrorNotifier(CameraPresenter<?, ?> cameraPresenter, Object source) {
        this.presenter = cameraPresenter;
        this.source = source;
    }

    @Override
    public final void run() {
        for (CameraListener listener : this.presenter.cameraListeners) {
            listener.onPermissionError();
        }
    }
}
