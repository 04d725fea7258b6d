package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Gives a background thread sequential access to an Activity: commands are posted
 * to the Activity (usually the {@link WorkerActivity}) and run in its thread, while
 * the calling thread waits for their results.
 */
public class ActivityProxy {

    /**
     * Represents a lambda that expects for an Activity that is passed to it as an argument.
     */
    public interface IActivityCommand {

        /**
         * Lambda that expects for an Activity that is passed to it as an argument.
         *
         * @param activity passed as the argument
         */
        void executeInActivity(Activity activity);
    }

    /**
     * Keyed by hashCode, the same value passed as the "AP_HASHCODE" extra and saved in
     * onActivitySaveSate; guarded by the ActivityProxy class lock.
     */
    private final static HashMap<Integer, ActivityProxy> proxies = new HashMap<Integer, ActivityProxy>();

    private final MutableLiveData<IActivityCommand> liveData = new MutableLiveData<>();
    private Object result;
    private final Semaphore resultSignal = new Semaphore(0, true);
    /**
     * Set in onActivityDestroy without holding the instance lock.
     */
    private boolean finished = false;

    private final Context appContext;
    private final boolean fromActivity;
    private final String callingPackage;
    private final ComponentName callingComponent;
    private Intent intent;
    private final boolean workerLaunched;
    private final Uri referrer;
    private final String refAppPackage;

    /**
     * Creates an Activity Proxy from the passed Activity and starts a new worker Activity for it.
     *
     * @param activity to be converted into the Activity Proxy, i.e. worker
     * @return ActivityProxy
     */
    public static ActivityProxy createFromActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is required");
        }
        Logger.i("ActivityProxy", String.format("ActivityProxy starts new Worker Activity. Was created from: %s", activity.getClass().getName()));

        ActivityProxy proxy = new ActivityProxy(activity, true);
        Intent intent = new Intent(activity, WorkerActivity.class);
        // The worker Activity uses this extra in onActivityCreate to find this proxy in the map.
        intent.putExtra("AP_HASHCODE", proxy.hashCode());
        activity.startActivity(intent);
        return proxy;
    }

    /**
     * Creates an ActivityProxy from the application context, optionally starting a worker Activity.
     *
     * @param appContext to be used for keeping the application context reference
     * @param forceWorker whether a worker Activity is started for the proxy
     * @return ActivityProxy
     */
    public static ActivityProxy createFromAppContext(Context appContext, boolean forceWorker) {
        if (appContext == null) {
            throw new IllegalArgumentException("Context is required");
        }

        ActivityProxy proxy = new ActivityProxy(appContext, forceWorker);
        if (forceWorker) {
            Intent intent = new Intent(appContext, WorkerActivity.class);
            // Starting an Activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AP_HASHCODE", proxy.hashCode());
            appContext.startActivity(intent);
            proxy.intent = intent;
            Logger.i("ActivityProxy", "ActivityProxy starts new Worker Activity. Was created from the context");
        }
        return proxy;
    }

    /**
     * Runs the passed lambda in the context of the passed Activity.
     *
     * @param activity
     * @param command
     */
    public static void runCommand(AppCompatActivity activity, ActivityProxy.IActivityCommand command) {
        runCommandInActivity(activity, command);
    }

    /**
     * Returns ActivityProxy for the passed Activity if it is being used as the worker Activity.
     *
     * @param activity to lookup up with
     * @return ActivityProxy or <code>null</code>
     */
    public static ActivityProxy find(Activity activity) {
        try {
            // Any Activity that is not a WorkerActivity yields null instead of an exception.
            return ((WorkerActivity) activity).getActivityProxy();
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Converts or creates new Activity Proxy as part of the passed Activity's onCreate. Must be called first thing in the onCreate method.
     *
     * @param activity        used as the container for the Proxy data
     * @param savedInstanceState is the savedInstanceState to be scanned for the Proxy's hash code
     * @return ActivityProxy, or <code>null</code> if the referenced proxy is no longer registered
     */
    public static ActivityProxy onActivityCreate(AppCompatActivity activity, Bundle savedInstanceState) {
        ActivityProxy proxy = null;

        int proxyHashCode = activity.getIntent().getIntExtra("AP_HASHCODE", 0);
        // A worker whose proxy has already left the map is closed at once, since nobody is waiting
        // on it.
        if (proxyHashCode != 0) {
            synchronized (ActivityProxy.class) {
                proxy = proxies.get(proxyHashCode);
            }
            if (proxy == null) {
                Logger.i("ActivityProxy", "Activity Proxy is not present in the hashmap. Finish Worker Activity.");
                activity.finish();
                return null;
            }
        } else if (savedInstanceState != null) {
            // Without the extra, a re-created Activity finds its proxy through the hash saved by
            // onActivitySaveSate; here the Activity is not finished when the lookup fails.
            proxyHashCode = savedInstanceState.getInt("AP_HASHCODE", 0);

            synchronized (ActivityProxy.class) {
                proxy = proxies.get(proxyHashCode);
            }
            if (proxy == null) {
                Logger.i("ActivityProxy", "Activity Proxy is not present in the hashmap.");
                return null;
            }
        }

        if (proxy == null) {
            // Neither source names a proxy, so the Activity itself becomes the worker and no new
            // Activity is launched.
            proxy = new ActivityProxy(activity, false);
        }

        Logger.i("ActivityProxy", String.format("ActivityProxy will use Activity: %s", activity.getClass().getName()));

        // Commands posted from other threads arrive here on the main thread; null values posted by
        // onResult are skipped in runCommandInActivity.
        proxy.getLiveData().observe(activity, command -> runCommand(activity, command));
        return proxy;
    }

    /**
     * Like ActivityProxy, a Listener for the Activity instance to be informed on its life cycle.
     */
    public interface ActivityLifeCycleListener {
        void onActivityDestroy(AppCompatActivity activity);
    }

    /**
     * Creates an Intent in the waiting thread that will be used later in the Activity's thread
     * to navigate to an Activity
     *
     * @param cls class of the Activity that will be used as the other Activity class in the Intent's constructor
     * @return Intent
     */
    public Intent createIntent(final Class<?> cls) {
        return (Intent) executeInActivity((activity) -> {
            deliverIntent(cls, activity);
        });
    }

    /**
     * Runs the passed lambda in the context of the running Activity .
     *
     * @param command lambda to be run in the context of the Activity
     * @return result produced by the passed lambda in the waiting thread
     */
    public Object executeInActivity(IActivityCommand command) {
        // The call blocks until the main thread runs the command, so calling it from the main
        // thread would deadlock.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Would block the Main thread");
        }

        Object result;
        // Holding the instance lock makes callers run one at a time, so each result matches the
        // command that produced it.
        synchronized (this) {
            if (finished) {
                throw new IllegalStateException("Activity is finished");
            }
            if (!fromActivity) {
                throw new IllegalStateException("Activity Proxy was not converted from Activity");
            }

            liveData.postValue(command);
            try {
                resultSignal.acquireUninterruptibly();
                result = this.result;
                // onActivityDestroy passes an InterruptedException as the result to wake a waiting
                // thread with a failure.
                if (result instanceof InterruptedException) {
                    throw (InterruptedException) result;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException("ActivityProxy waiting thread interrupted", e);
            }
            // Cleared so the next command never sees a stale result.
            this.result = null;
        }
        return result;
    }

    /**
     * Finishes the Worker's Activity when the worker Activity has been created by this proxy.
     */
    public void finish() {
        synchronized (this) {
            if (finished || !fromActivity) {
                return;
            }

            if (workerLaunched) {
                // executeInActivity takes the same instance lock again; Java locks are reentrant,
                // so this does not deadlock.
                executeInActivity((activity) -> {
                    finishWorker(activity);
                });
            }
        }
    }

    public Context getApplicationContext() {
        return appContext;
    }

    /**
     * Gets the component that launched the Activity
     *
     * @return ComponentName
     */
    public ComponentName getCallingActivity() {
        return callingComponent;
    }

    /**
     * Gets the package which launches the Worker Activity
     *
     * @return String
     */
    public String getCallingPackage() {
        return callingPackage;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Returns the Activity's live data that were created for passing data between threads
     *
     * @return MutableLiveData<IActivityCommand>
     */
    public MutableLiveData<IActivityCommand> getLiveData() {
        return liveData;
    }

    /**
     * Returns the package name for referred application
     *
     * @return String object
     */
    public String getRefAppPackage() {
        return this.refAppPackage;
    }

    public Uri getReferrer() {
        return referrer;
    }

    /**
     * Gets the worker Activity.
     *
     * @return Activity
     */
    public Activity getWorkerActivity() {
        return (Activity) executeInActivity(this::onResult);
    }

    /**
     * Returns <code>true</code> if the Proxy was created for an Activity.
     *
     * @return <code>true</code> if the Proxy was created for an Activity; or <code>false</code> if the Proxy was created outside an Activity
     */
    public boolean hasActivity() {
        return fromActivity;
    }

    /**
     * A method that must be called by the Proxied Activity in its onDestroy method. Has no effect during the Activity rotation.
     */
    public void onActivityDestroy(AppCompatActivity activity) {
        // A configuration change destroys and re-creates the Activity; only a real finish
        // unregisters the proxy and fails any pending command.
        if (activity.isFinishing() && !activity.isChangingConfigurations()) {
            finished = true;
            synchronized (ActivityProxy.class) {
                proxies.remove(this.hashCode());
            }
            onResult(new InterruptedException("Activity destroyed"));
        }
        if (listener != null) {
            this.listener.onActivityDestroy(activity);
        }
    }

    /**
     * Must be called on the Activity from onSaveInstanceState to keep new created Activity
     * synchronized to the other threads.
     *
     * @param outState passed form onSaveInstanceState
     */
    public void onActivitySaveSate(Bundle outState) {
        // Read back in onActivityCreate when the Intent carries no "AP_HASHCODE" extra.
        outState.putInt("AP_HASHCODE", hashCode());
    }

    /**
     * Called by the Activity with the result for the request from LiveData
     *
     * @param result to be used as the result for the request from LiveData
     */
    public void onResult(Object result) {
        this.result = result;
        // Clears the posted command so an observer that re-attaches after re-creation does not
        // replay it.
        liveData.postValue(null);
        resultSignal.release();
    }

    public void setIntentClass(Intent intent, final Class<?> cls) {
        executeInActivity((activity) -> deliverClassIntent(intent, cls, activity));
    }

    private ActivityLifeCycleListener listener;

    public void setListener(ActivityLifeCycleListener listener) {
        this.listener = listener;
    }

    public void startActivity(final Intent intent) {
        if (!fromActivity) {
            // Without an Activity the start must go through the application context in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appContext.startActivity(intent);
            return;
        }
        executeInActivity((activity) -> {
            startActivityInternal(intent, activity);
        });
    }

    public <IN, OUT> OUT startActivityForResult(final Intent intent, IN params) {
        // Publishing must happen before the start so the extra is in the Intent and the entry is
        // in the map when the target is created.
        ActivityInOutParams sdata = ActivityInOutParams.publish(params, intent);
        startActivity(intent);
        return sdata.waitForResult();
    }

    private ActivityProxy(Context context, boolean fromActivity) {

        this.fromActivity = fromActivity;
        // With this constructor the proxy counts as having an Activity only when a worker is
        // started for it.
        this.workerLaunched = fromActivity;

        this.appContext = context.getApplicationContext();
        this.callingPackage = null;
        this.callingComponent = null;
        this.intent = null;

        // Register the Proxy only when a worker Activity is started for it.
        if (fromActivity) {
            this.referrer = buildAppReferrer(context);
            this.refAppPackage = readPackageName(context);
            register();
        } else {
            this.referrer = null;
            this.refAppPackage = null;
        }
    }

    private ActivityProxy(Activity activity, boolean workerLaunched) {

        fromActivity = true;
        this.workerLaunched = workerLaunched;

        this.appContext = activity.getApplicationContext();
        this.callingPackage = activity.getCallingPackage();
        this.callingComponent = activity.getCallingActivity();
        this.intent = activity.getIntent();
        this.referrer = readReferrer(activity);
        this.refAppPackage = readRefAppPackage(activity);
        register();
    }

    private Uri buildAppReferrer(Context context) {
        return new Uri.Builder().scheme("android-app").authority(context.getPackageName()).build();
    }

    private void deliverClassIntent(Intent intent, final Class<?> cls, Activity activity) {
        onResult(intent.setClass(activity, cls));
    }

    private void deliverIntent(final Class<?> cls, Activity activity) {
        onResult(new Intent(activity, cls));
    }

    private void finishWorker(Activity activity) {

        activity.finish();
        // Zero resources turn off the closing animation for the worker.
        activity.overridePendingTransition(0, 0);

        onResult(null);
    }

    private void register() {
        synchronized (ActivityProxy.class) {
            proxies.put(this.hashCode(), this);
        }
    }

    private Uri readReferrer(Activity activity) {
        return activity.getReferrer();
    }

    private String readRefAppPackage(Activity activity) {
        String refAppPackage = null;
        try {
            // Reads a hidden framework field by reflection; if it is missing or not accessible the
            // package stays null.
            Field field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            refAppPackage = (String) field.get(activity);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            Logger.i("ActivityProxy", "Failed to get refAppPackage");
        }

        return refAppPackage;
    }

    private String readPackageName(Context context) {
        return context.getPackageName();
    }

    private static void runCommandInActivity(AppCompatActivity activity, ActivityProxy.IActivityCommand command) {
        if (command != null) {
            command.executeInActivity(activity);
        }
    }

    private void startActivityInternal(Intent intent, Activity activity) {
        activity.startActivity(intent);
        onResult(null);
    }
}
