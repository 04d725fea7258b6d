/*
 * Runnable that tells each camera listener about one denied permission; FeatureResultListener and
 * onRequestPermissionsResult post one for each denial they find.
 */
package app.camera3;

import permission.CameraListener;

public final class PermissionDeniedNotifier implements Runnable {
    public final CameraPresenter<?, ?> presenter;
    public final Object source;
    /**
     * Passed unchanged to onPermissionDenied.
     */
    public final String permission;

    public PermissionDeniedNotifier(CameraPresenter<?, ?> cameraPresenter, Object source, String permission) {
        this.presenter = cameraPresenter;
        this.source = source;
        this.permission = permission;
    }

    @Override
    public final void run() {
        // Posted through runOnUiThread, so listeners are called on the UI thread.
        for (CameraListener listener : this.presenter.cameraListeners) {
            listener.onPermissionDenied(this.permission);
        }
    }
}
