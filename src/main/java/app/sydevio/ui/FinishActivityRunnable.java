/*
 * Finishes the activity captured at construction when run, and does nothing if that activity was
 * null, as happens when a detached fragment passed it.
 */
package app.sydevio.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityRunnable(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            activity.finish();
        }
    }
}
