/*
 * Runnable posted from onResume for each required feature the device has; it calls
 * onFeatureAvailable on each feature listener without passing the feature name.
 */
package app.camera3;

import feature.FeatureListener;

public final class FeatureAvailableNotifier implements Runnable {
    public Object source;
    public final CameraPresenter<?, ?> presenter;

    public FeatureAvailableNotifier(CameraPresenter<?, ?> cameraPresenter, CameraPresenter<?, ?> owner, String feature) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void run() {
        for (FeatureListener listener : this.presenter.permissionListeners) {
            listener.onFeatureAvailable();
        }
    }
}
