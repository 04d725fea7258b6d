/*
 * Camera callback that marks the preview as ready, then either consumes a pending-result flag or,
 * when no flag is set, hands a UI-thread task to the fragment once both cameraReady and
 * previewReady hold.
 */
package app.sydevio.ui;

import androidx.appcompat.widget.t0_2;
import camera.CameraCallback;

public final class CaptureReadyListener implements CameraCallback {
    public final SydeVioFragment.CaptureStateHolder holder;

    public CaptureReadyListener(SydeVioFragment.CaptureStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean success) {
        SydeVioFragment.CaptureStateHolder holder = this.holder;
        SydeVioFragment fragment = holder.fragment;
        fragment.previewReady.set(true);
        fragment = holder.fragment;
        // A set pendingResult absorbs one callback: the flag is cleared and nothing is started,
        // though previewReady has already been set above.
        if (!fragment.pendingResult.get()) {
            if (fragment.cameraReady.get() && fragment.previewReady.get()) {
                t0_2 callback = new t0_2(fragment, 12);
                fragment.runOnUiThread(new androidx.core.content.res.a_2(3, fragment, callback));
            }
        } else {
            fragment.pendingResult.set(false);
        }
    }
}
