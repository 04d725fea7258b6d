/*
 * Runnable posted by FeatureResultListener on finding a denied permission; its onPermissionsDenied
 * call closes isStarting through PermissionResultListener.
 */
package app.camera3;

import permission.CameraListener;

public final class PreviewStartNotifier implements Runnable {
    public Object source;
    public final CameraPresenter<?, ?> presenter;

    public PreviewStartNotifier(CameraPresenter<?, ?> cameraPresenter, CameraPresenter<?, ?> owner) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void run() {
        for (CameraListener listener : this.presenter.cameraListeners) {
            listener.onPermissionsDenied();
        }
    }
}
