/*
 * Runnable that calls the fragment's refreshGuide, so that call can be passed to anything that
 * takes a Runnable.
 */
package app.selfie2;

import camera.FocusMode;

import java.util.List;

public final class RefreshGuideRunnable implements Runnable {
    public final SelfieCaptureFragment fragment;

    public RefreshGuideRunnable(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void run() {
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        this.fragment.refreshGuide();
    }
}
