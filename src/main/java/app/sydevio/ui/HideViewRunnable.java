/*
 * Hides the overlay's tick view with INVISIBLE, so it keeps its layout space; ShowViewRunnable
 * reverses this.
 */
package app.sydevio.ui;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final SydeVioFragment owner;

    public HideViewRunnable(SydeVioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlayController.tickView.setVisibility(View.INVISIBLE);
    }
}
