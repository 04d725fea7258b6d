/*
 * Runnable that calls refresh on the selfie capture fragment it holds; both switch branches do the
 * same, so the action value does not change the result.
 */
package app.selfie2;

import java.util.List;

import camera.FocusMode;

public final class ContinueRunnable implements Runnable {
    /**
     * Any value is accepted: 0 and every other value both lead to refresh.
     */
    public final int action;
    public final SelfieCaptureFragment host;

    public ContinueRunnable(SelfieCaptureFragment owner, int i) {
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
                owner.refresh();
                return;
        }
    }
}
