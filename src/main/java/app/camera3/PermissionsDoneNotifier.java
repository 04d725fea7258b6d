/*
 * Runnable posted by onResume when all required features exist, none are required, or a permission
 * round is running; its onFeaturesAvailable call reaches FeatureResultListener, which checks
 * permissions.
 */
package app.camera3;

import feature.FeatureListener;

public final class PermissionsDoneNotifier implements Runnable {
    public Object source;
    public final CameraPresenter<?, ?> presenter;

    public PermissionsDoneNotifier(CameraPresenter<?, ?> cameraPresenter, CameraPresenter<?, ?> owner) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void run() {
        for (FeatureListener listener : this.presenter.permissionListeners) {
            listener.onFeaturesAvailable();
        }
    }
}
