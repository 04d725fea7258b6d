/*
 * Runnable posted from onResume for each required feature the device lacks; it calls
 * onFeatureMissing on each feature listener, and onResume then also posts
 * PermissionGrantedNotifier.
 */
package app.camera3;

import feature.FeatureListener;

public final class FeatureMissingNotifier implements Runnable {
    public Object source;
    public final CameraPresenter<?, ?> presenter;

    public FeatureMissingNotifier(CameraPresenter<?, ?> cameraPresenter, CameraPresenter<?, ?> owner, String feature) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void run() {
        for (FeatureListener listener : this.presenter.permissionListeners) {
            listener.onFeatureMissing();
        }
    }
}
