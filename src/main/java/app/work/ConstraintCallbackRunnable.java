/*
 * Runnable that, while holding the worker's lock object j, either passes a new
 * ListenableWorker.a_2.b_2 to l.i when flag k is set, or hands the stored completer to l.k.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.future.Completer;

public final class ConstraintCallbackRunnable implements Runnable {

    public final ConstraintTrackingWorker worker;

    public final Completer completer;

    /**
     * Both fields are final and fixed here, so run uses the same worker and completer on every
     * call.
     */
    public ConstraintCallbackRunnable(ConstraintTrackingWorker worker, Completer completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public final void run() {
        ConstraintTrackingWorker constraintTrackingWorker = this.worker;
        Completer completer = this.completer;
        Object obj = constraintTrackingWorker.j;
        // Holding j keeps the check of k and the call on l together, so k cannot change between
        // them.
        synchronized (obj) {
            if (constraintTrackingWorker.k) {
                constraintTrackingWorker.l.i(new ListenableWorker.a_2.b_2());
            } else {
                constraintTrackingWorker.l.k(completer);
            }
        }
    }
}
