/*
 * Runnable acting on a selfie capture fragment: action 0 refreshes it, and any other value resets
 * it without a following refresh or capture restart.
 */
package app.selfie2;

import java.util.List;

import camera.FocusMode;

public final class StartRunnable implements Runnable {
    /**
     * 0 selects refresh; any other value, for example 1 or -1, selects reset.
     */
    public final int action;
    public final SelfieCaptureFragment host;

    public StartRunnable(SelfieCaptureFragment owner, int i) {
        this.action = i;
        this.host = owner;
    }

    @Override
    public final void run() {
        int i = this.action;
        SelfieCaptureFragment owner = this.host;
        switch (i) {
            case 0:
                List<FocusMode> focusModes = SelfieCaptureFragment.focusModes;
                owner.refresh();
                return;
            default:
                List<FocusMode> modes = SelfieCaptureFragment.focusModes;
                owner.reset();
                return;
        }
    }
}
