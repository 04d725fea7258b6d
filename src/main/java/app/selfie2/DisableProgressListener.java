/*
 * Camera callback that turns the fragment's progress indicator off whenever a recording stops,
 * ignoring the flag passed to onRecordingStopped.
 */
package app.selfie2;

import app.camera.api.CameraCallback;
import app.camera.settings.FocusMode;

import java.util.List;

public final class DisableProgressListener implements CameraCallback {
    public final SelfieCaptureFragment fragment;

    public DisableProgressListener(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void onRecordingStopped(boolean z) {
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        this.fragment.setProgressEnabled(false);
    }
}
