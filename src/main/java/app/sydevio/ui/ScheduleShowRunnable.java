/*
 * Queues a ShowViewRunnable through the fragment's runOnUiThread, so the tick view is made visible
 * on the UI thread.
 */
package app.sydevio.ui;

public final class ScheduleShowRunnable implements Runnable {
    public final SydeVioFragment owner;

    public ScheduleShowRunnable(SydeVioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SydeVioFragment fragment = owner;
        fragment.runOnUiThread(new ShowViewRunnable(fragment));
    }
}
