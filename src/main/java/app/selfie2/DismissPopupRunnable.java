/*
 * Runnable that closes the selfie check fragment's popup window.
 */
package app.selfie2;

import android.widget.PopupWindow;

public final class DismissPopupRunnable implements Runnable {
    public final SelfieCheckFragment owner;

    public DismissPopupRunnable(SelfieCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popupWindow = this.owner.popupWindow;
        // With no popup set the run does nothing, so it can be posted before any popup exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
