/*
 * Runnable posted by FeatureResultListener once every permission is held; its onPermissionsGranted
 * call makes PermissionResultListener open isStarting and call tryStart.
 */
package app.camera3;

import permission.CameraListener;

public final class PreviewStopNotifier implements Runnable {
    public Object source;
    public final CameraPresenter<?, ?> presenter;

    public PreviewStopNotifier(CameraPresenter<?, ?> cameraPresenter, CameraPresenter<?, ?> owner) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void run() {
        for (CameraListener listener : this.presenter.cameraListeners) {
            listener.onPermissionsGranted();
        }
    }
}
