/*
 * Runnable posted by onResume when a required feature is missing; it calls onFeaturesUnavailable
 * on each feature listener instead of starting the permission check.
 */
package app.camera3;

import feature.FeatureListener;

public final class PermissionGrantedNotifier implements Runnable {
    public Object source;
    public final CameraPresenter<?, ?> presenter;

    public PermissionGrantedNotifier(CameraPresenter<?, ?> cameraPresenter, CameraPresenter<?, ?> owner) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void run() {
        for (FeatureListener listener : this.presenter.permissionListeners) {
            listener.onFeaturesUnavailable();
        }
    }
}
