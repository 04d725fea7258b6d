package permission;

/**
 * Hears a camera screen's permission check (each permission, then the outcome); every method does
 * nothing unless overridden.
 */
public interface CameraListener {
    default void onPermissionGranted(String permission) {
    }

    default void onPermissionDenied(String permission) {
    }

    default void onPermissionError() {
    }

    default void onPermissionsGranted() {
    }

    default void onPermissionsDenied() {
    }
}
