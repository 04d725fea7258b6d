package com.huawei.hms.feature.bind;

import com.huawei.hms.feature.tasks.FeatureTaskHolder;
import com.huawei.hms.feature.utils.Logger;

/**
 * Tasks that can be processed in the current thread
 *
 */
public abstract class TaskRunnable implements Runnable {
    private final FeatureTaskHolder<?> holder;

    public abstract void execute();

    public TaskRunnable() {
        this.holder = null;
    }

    /**
     * Construction method
     * 
     * @param holder the holder that is notified when the task fails
     */
    public TaskRunnable(FeatureTaskHolder<?> holder) {
        this.holder = holder;
    }

    /**
     * Get task holder.
     * 
     * @return the task holder, or null if there is none
     */
    public final FeatureTaskHolder<?> getHolder() {
        return this.holder;
    }

    /**
     * Run the task in the current thread.
     */
    @Override
    public void run() {
        try {
            // Any Exception from execute is logged and sent to the holder instead of reaching the
            // handler thread; Errors are not caught.
            this.execute();
        } catch (Exception e) {
            Logger.w("MarketRequestExcutor", "error encounter", e);
            // Tasks built with the no-argument constructor fail silently beyond the log line.
            if (this.holder != null) {
                this.holder.notifyFailure(e);
            }
        }
    }
}
