/*
 * Runnable that hands a stored AutoCloseable to a static method on one of two state-callback
 * wrappers. Target 0 casts parent to CameraCaptureSessionCompat.StateCallbackExecutorWrapper,
 * casts the payload to CameraCaptureSession and calls d. Any other target casts parent to
 * CameraDeviceCompat.StateCallbackExecutorWrapper, casts the payload to CameraDevice and calls a.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class CameraSessionDisposeTask implements Runnable {
    public final int target;
    public final Object parent;
    public final AutoCloseable closeable;

    public CameraSessionDisposeTask(Object owner, AutoCloseable session, int kind) {
        target = kind;
        parent = owner;
        closeable = session;
    }

    @Override
    public final void run() {
        AutoCloseable closeable = this.closeable;
        Object        parent   = this.parent;

        switch (target) {
            case 0: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper =
                    (CameraCaptureSessionCompat.StateCallbackExecutorWrapper) parent;
                // cast directly to the expected close-able type
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.d(wrapper, (CameraCaptureSession) closeable);
                break;
            }
            // Every non-zero target takes this branch, so the casts below throw ClassCastException
            // if the session-side types were stored.
            default: {
                CameraDeviceCompat.StateCallbackExecutorWrapper wrapper =
                    (CameraDeviceCompat.StateCallbackExecutorWrapper) parent;
                CameraDeviceCompat.StateCallbackExecutorWrapper.a(wrapper, (CameraDevice) closeable);
                break;
            }
        }
    }
}
