/*
 * Runnable that closes the selfie capture. It finishes the capture, re-enables the progress
 * indicator, and finishes the activity only when the fragment's isFinishing flag is not already
 * set.
 */
package app.selfie2;

import app.camera.settings.FocusMode;

import java.util.List;

public final class FinishCaptureRunnable implements Runnable {
    public final SelfieCaptureFragment fragment;

    public FinishCaptureRunnable(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void run() {
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        selfieCaptureFragment.finishCapture();
        selfieCaptureFragment.setProgressEnabled(true);
        if (selfieCaptureFragment.isFinishing) {
            return;
        }
        selfieCaptureFragment.finishActivity(true);
    }
}
