/*
 * Adapter pairing two objects so it can fill either of two callback roles, depending on what was
 * passed in. As a camera callback it expects a capture fragment and a runnable; as a processor
 * listener it expects two listeners and forwards each error to both.
 */
package app.selfie2;

import java.util.List;

import camera.FocusMode;
import processing.ProcessingError;
import processing.Processor;

/**
 * Serves two uses: a fragment with a runnable for camera results, or two listeners that both
 * receive errors.
 */
public final class VideoCaptureCallback implements buffers.CameraCallback, Processor.Listener {
    public final Object first;
    public final Object second;

    public VideoCaptureCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(boolean result) {
        // These casts throw ClassCastException if the object was built for the listener role.
        SelfieCaptureFragment owner = (SelfieCaptureFragment) this.first;
        Runnable runnable = (Runnable) this.second;
        List<FocusMode> focusModes = SelfieCaptureFragment.focusModes;
        // The recorder configuration job runs on the fragment's worker executor, not on the thread
        // that delivered the result.
        owner.worker.execute(new RecorderConfigurator(owner, runnable));
    }

    @Override
    public final void onError(ProcessingError error) {
        Processor.Listener firstListener = (Processor.Listener) this.first;
        Processor.Listener secondListener = (Processor.Listener) this.second;
        // The first listener is told before the second; if it throws, the second is not called.
        firstListener.onError(error);
        secondListener.onError(error);
    }
}
