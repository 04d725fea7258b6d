/*
 * Runnable that passes a stored AutoCloseable to a static b method on one of two state-callback
 * wrappers. Target 0 selects CameraCaptureSessionCompat.StateCallbackExecutorWrapper and casts the
 * payload to CameraCaptureSession. Any other target selects
 * CameraDeviceCompat.StateCallbackExecutorWrapper and casts it to CameraDevice. Unlike the sibling
 * tasks, the constructor takes the kind last.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class CameraSessionCloseTask implements Runnable {
    public final int target;
    public final Object parent;
    public final AutoCloseable closeable;

    public CameraSessionCloseTask(Object outerInstance, AutoCloseable session, int kind) {
        target = kind;
        parent = outerInstance;
        closeable = session;
    }

    @Override
    public final void run() {
        AutoCloseable payload = this.closeable;
        Object ownerObj = this.parent;
        int kind = target;
        
        switch (kind) {
            case 0: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper =
                    (CameraCaptureSessionCompat.StateCallbackExecutorWrapper) ownerObj;
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.b(wrapper, (CameraCaptureSession) payload);
                break;
            }

            // Every non-zero target comes here; a parent or payload of the other type throws
            // ClassCastException at run time.
            default: {
                CameraDeviceCompat.StateCallbackExecutorWrapper wrapper2 =
                    (CameraDeviceCompat.StateCallbackExecutorWrapper) ownerObj;
                CameraDeviceCompat.StateCallbackExecutorWrapper.b(wrapper2, (CameraDevice) payload);
                break;
            }
        }
    }
}
