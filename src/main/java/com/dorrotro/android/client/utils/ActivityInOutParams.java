package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Allows passing arbitrary data to another Activity and waiting for its result.
 * <br>Usage:
 * <br>In the calling thread:
 * <pre>
 *    ActivityInOutParams params = ActivityInOutParams.publish(data, navigationIntent);
 *    startActivity(navigationIntent);
 *    OUT result = params.waitForResult();
 * </pre>
 * <br>In the called Activity:
 * <pre>
 *    IN data = ActivityInOutParams.getIncomingData(this);
 *    ....
 *    ActivityInOutParams.setResult(this, result);
 * </pre>
 *
 */
@SuppressWarnings("deprecation")
public class ActivityInOutParams {

    /**
     * Maps an instance's hashCode to the instance; every access goes through
     * synchronized(pendingParams), and entries leave on the first setResult, getDataAndRemove or
     * failed wait.
     */
    private static final HashMap pendingParams = new HashMap();

    /**
     * Key for extras in Intents for passing parameters to an Activity
     */
    public static final String SDATA_HASHCODE = "SDATA_HASHCODE";

    private final Object incomingData;

    private Object result;
    private final Semaphore resultSignal;

    private boolean activityCreated;

    private ActivityInOutParams(Object incomingData) {
        this.incomingData = incomingData;
        this.result = null;
        // Starts at zero permits: one release comes from onActivityCreate, a second from
        // setResult, and waitForResult takes both in that order.
        this.resultSignal = new Semaphore(0, true);
        this.activityCreated = false;
    }

    private static ActivityInOutParams findParams(Activity activity) {
        synchronized (pendingParams) {
            // An Intent without the extra is looked up under key 0, which publish never stores
            // unless an instance hashes to 0.
            return (ActivityInOutParams) pendingParams.get(activity.getIntent().getIntExtra(SDATA_HASHCODE, 0));
        }
    }

    private static ActivityInOutParams removeParams(Activity activity) {
        synchronized (pendingParams) {
            return (ActivityInOutParams) pendingParams.remove(activity.getIntent().getIntExtra(SDATA_HASHCODE, 0));
        }
    }

    /**
     * "Removes" and returns the incoming data.
     *
     * @param activity Activity that receives the incoming data
     * @return IN incoming data
     */
    @SuppressWarnings("unchecked")
    public static <IN> IN getDataAndRemove(Activity activity) {
        final ActivityInOutParams data = removeParams(activity);
        return data != null ? (IN) data.incomingData : null;
    }

    /**
     * Gets the incoming data.
     *
     * @param activity Activity that receives the incoming data
     * @return IN incoming data
     */
    @SuppressWarnings("unchecked")
    public static <IN> IN getIncomingData(Activity activity) {
        final ActivityInOutParams data = findParams(activity);
        return data != null ? (IN) data.incomingData : null;
    }

    /**
     * Helper method for Activity.onCreate(). That must be called first to finish the synchronization with the calling
     * Activity.
     *
     * @param activity being created
     * @return <code>true</code> if the Activity is created for the first time; <code>false</code> on re-creation.
     */
    public static boolean onActivityCreate(Activity activity) {
        // Does not remove the entry, so getIncomingData and setResult can still find it later.
        final ActivityInOutParams data = findParams(activity);
        if (data == null) {
            // No published params means the Activity was started without publish or after the
            // caller gave up, so it closes itself.
            activity.finish();
            return false;
        }
        // A re-created Activity (for example after rotation) must not release a second permit, or
        // waitForResult would return before any result was set.
        if (data.activityCreated) {
            return false;
        }
        data.activityCreated = true;
        data.resultSignal.release();
        return true;
    }

    /**
     * Publishes data for the Activity that must be called before Activity.startActivity() with the same Intent.
     *
     * @param data   to be passed to the Activity
     * @param intent used for starting the Activity
     * @return ActivityInOutParams that can be used for passing back the result.
     */
    public static <IN> ActivityInOutParams publish(IN data, Intent intent) {
        final ActivityInOutParams sdata = new ActivityInOutParams(data);
        synchronized (pendingParams) {
            // The key is the identity hash, so two live instances with equal hashes would
            // overwrite each other.
            pendingParams.put(sdata.hashCode(), sdata);
        }
        intent.putExtra(SDATA_HASHCODE, sdata.hashCode());
        return sdata;
    }

    /**
     * Return the result of the Activity to the caller
     *
     * @param activity   that sets the result
     * @param resultData that is set as the result
     *                   <br><b>Note:</b> use <code>OUT resultData</code> for the return type to avoid
     *                   "unchecked cast" warning.
     */
    public static <OUT> void setResult(Activity activity, OUT resultData) {
        final ActivityInOutParams data;
        // Removing first makes a second setResult a no-op, so the waiter is released for the
        // result only once.
        if ((data = removeParams(activity)) != null) {
            ActivityInOutParams result = (ActivityInOutParams) data;
            result.result = resultData;
            result.resultSignal.release();
        }
    }

    /**
     * This method is generally called after the submitted Intent is delivered and a data transfer is expected back.
     *
     * @return OUT the result.
     */
    @SuppressWarnings("unchecked")
    public <OUT> OUT waitForResult() {
        try {
            // The first permit only confirms that onActivityCreate ran; if it does not arrive
            // within 2000 ms the entry is dropped so a late Activity finishes itself.
            if (!this.resultSignal.tryAcquire(2000, TimeUnit.MILLISECONDS)) {
                synchronized (pendingParams) {
                    pendingParams.remove(this.hashCode());
                }
                throw new IllegalStateException("The target Activity doesn't start within 2000ms");
            }
            // Waits with no timeout for the permit released by setResult.
            this.resultSignal.acquire();
        } catch (InterruptedException e) {
            synchronized (pendingParams) {
                pendingParams.remove(this.hashCode());
            }
            throw new IllegalStateException("Failed to get the response from the target Activity", e);
        }
        return (OUT) this.result;
    }
}
