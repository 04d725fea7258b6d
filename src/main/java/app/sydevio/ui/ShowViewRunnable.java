/*
 * Makes the overlay's tick view visible, reversing HideViewRunnable; ScheduleShowRunnable queues
 * it on the UI thread.
 */
package app.sydevio.ui;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final SydeVioFragment owner;

    public ShowViewRunnable(SydeVioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlayController.tickView.setVisibility(View.VISIBLE);
    }
}
