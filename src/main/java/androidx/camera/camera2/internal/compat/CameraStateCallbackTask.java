/*
 * Runnable that routes one stored value to a static method on one of three compat wrappers. Target
 * 0 sends a CameraCaptureSession to the session wrapper's c. Target 1 sends a CameraDevice to the
 * device wrapper's d. Any other target sends a String camera id to the availability wrapper's b.
 * The outer field always holds the wrapper and the inner field holds the value passed to it.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class CameraStateCallbackTask implements Runnable {
    public final int target;
    public final Object outer;
    public final Object inner;

    public CameraStateCallbackTask(
        int target,
        Object outer,
        Object inner
    ) {
        this.target = target;
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public final void run() {
        // The inner value is the single argument for every branch; only its cast differs per case.
        Object parentObj = inner;

        switch (target) {
            case 0: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper =
                    (CameraCaptureSessionCompat.StateCallbackExecutorWrapper) outer;
                CameraCaptureSession session = (CameraCaptureSession) parentObj;
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.c(wrapper, session);
                break;
            }

            case 1: {
                CameraDeviceCompat.StateCallbackExecutorWrapper wrapper =
                    (CameraDeviceCompat.StateCallbackExecutorWrapper) outer;
                CameraDevice camera = (CameraDevice) parentObj;
                CameraDeviceCompat.StateCallbackExecutorWrapper.d(wrapper, camera);
                break;
            }

            // Every target other than 0 and 1 comes here, so an unexpected target with a
            // non-String value fails with ClassCastException.
            default: {
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper wrapper =
                    (CameraManagerCompat.AvailabilityCallbackExecutorWrapper) outer;
                String cameraId = (String) parentObj;
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.b(wrapper, cameraId);
                break;
            }
        }
    }
}
