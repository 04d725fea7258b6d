/*
 * Shows or hides the manual shutter button from a stable-frame value, acting only while the
 * document state is searching and delayElapsed is set. ZoomUpdateRunnable queues it on the UI
 * thread with that value.
 */
package app.sydevio.ui;

import android.view.View;

public final class ZoomCheckRunnable implements Runnable {
    public final SydeVioFragment owner;
    public final int value;

    public ZoomCheckRunnable(SydeVioFragment owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        SydeVioFragment fragment = owner;
        if (fragment.getDocumentState().searching) {
            boolean delayElapsed = fragment.delayElapsed.get();
            int shutterSize = fragment.shutterButton.getVisibility();
            int value = this.value;
            // Below 25 with the shutter gone, the shutter is shown and, if showShutterButton is
            // set, positioned with its popup. Above 80 with it visible, it is hidden again. Values
            // from 25 to 80 change nothing, leaving a gap between the two thresholds.
            if (delayElapsed && shutterSize == View.GONE && value < 25) {
                com.google.android.play.core.appupdate.d_2.t(new androidx.appcompat.app.h_2(fragment.overlayController, 14));
                if (fragment.showShutterButton) {
                    fragment.runOnUiThread(new PositionPopupRunnable(fragment));
                }
                fragment.shutterButton.setVisibility(View.VISIBLE);
            }
            if (delayElapsed && fragment.shutterButton.getVisibility() == View.VISIBLE
                    && value > 80) {
                fragment.runOnUiThread(new ControlsHideRunnable(fragment, 0));
            }
        }
    }
}
