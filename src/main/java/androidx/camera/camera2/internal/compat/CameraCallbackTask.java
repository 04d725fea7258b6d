/*
 * Runnable that forwards one stored argument to a static method on a compat wrapper, with kind
 * choosing the branch. Kind 0 casts wrapper to
 * CameraCaptureSessionCompat.StateCallbackExecutorWrapper and argument to CameraCaptureSession,
 * then calls e. Every other kind casts them to
 * CameraManagerCompat.AvailabilityCallbackExecutorWrapper and a String camera id, then calls c.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCallbackTask implements Runnable {
    public final int kind;
    public final Object wrapper;
    public final Object argument;

    public CameraCallbackTask(
        int kind,
        Object wrapper,
        Object argument
    ) {
        this.kind = kind;
        this.wrapper = wrapper;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object arg = argument;
        Object w    = wrapper;
        switch (kind) {
            case 0: {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper2 =
                    (CameraCaptureSessionCompat.StateCallbackExecutorWrapper) w;
                CameraCaptureSession session = (CameraCaptureSession) arg;
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.e(wrapper2, session);
                break;
            }

            // Every non-zero kind, negative ones included, lands here. A wrapper or argument of
            // the wrong type fails with ClassCastException only when the task runs.
            default: {
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper wrapper2 =
                    (CameraManagerCompat.AvailabilityCallbackExecutorWrapper) w;
                String availableCameraId = (String) arg;
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.c(wrapper2, availableCameraId);
                break;
            }
        }
    }
}
