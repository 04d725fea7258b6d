/*
 * Runs a subclass's doInBackground either on a new background thread (execute) or on the caller's
 * thread (executeOnThisThread), counting the run in the shared ProgressIndicator while it lasts if
 * showProgress is set. A RuntimeException from a background run is logged and passed to
 * handleException with the same arguments, while from executeOnThisThread it reaches the caller.
 * inProgress is true from execute until doInBackground returns or throws.
 */
package com.dorrotro.android.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask<Params> {

    /**
     * Defaults to true, so the no-argument constructor counts runs in the progress indicator.
     */
    private boolean showProgress = true;
    private boolean inProgress = false;

    public BaseTask() {
    }

    public BaseTask(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public abstract void doInBackground(Params... params);
    public abstract void handleException(final RuntimeException e, Params... params);

    /**
     * Raw-typed entry used by execute; the arguments arrive as an Object array and are cast back
     * to Params[].
     */
    public static void executeTask(BaseTask task, final Object[] args) {
        task.runSafely(args);
    }

    public BaseTask<Params> execute(final Params... params) {
        // Set before submitting, so isInProgress reports true even before the worker thread
        // starts.
        inProgress = true;
        // Creates a new single-thread executor on every call and shuts it down once the task is submitted.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            executeTask(this, params);
        });
        executor.shutdown();
        return this;
    }

    private void runSafely(final Object[] args) {
        try {
            executeOnThisThread((Params[])args);
        } catch (RuntimeException e) {
            Logger.e("BaseTask", "BaseTask failed", e);
            handleException(e, (Params[])args);
        }
    }

    public BaseTask<Params> executeOnThisThread(final Params... params) {
        if (showProgress) {
            ProgressIndicator.getInstance().incCounter();
        }
        // The finally block lowers the counter and clears the flag even when doInBackground
        // throws.
        try {
            inProgress = true;
            doInBackground(params);
        } finally {
            // Only undo the increment made above.
            if (showProgress) {
                ProgressIndicator.getInstance().decCounter();
            }
            inProgress = false;
        }
        return this;
    }

    public boolean isInProgress() { return inProgress; }
}
