package permission;

/** The permission listener that starts the camera preview once every permission is held. */
public interface PreviewListener extends CameraListener {
    @Override
    void onPermissionsGranted();

    @Override
    void onPermissionsDenied();
}
