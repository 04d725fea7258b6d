/*
 * Wraps binding to a remote Android service so that queued tasks run once its interface is
 * available. Most state (binding flag, service, connection, pendingTasks) changes on one handler
 * thread per binder name: callers go through postTask and unbind, and the system connection
 * callbacks post their work onto that thread. A task posted while unbound starts a bind and waits
 * in pendingTasks. On connection the binder is converted, linked for death and the queued tasks
 * run. On bind refusal, a dead binding or a null binding, each queued task that has a holder gets
 * a CommonInstallException. Connections from components outside two accepted package and class
 * pairs are ignored.
 */
package com.huawei.hms.feature.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.feature.model.CommonInstallException;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;
import com.huawei.hms.feature.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is an agent helper class for binding and unbinding when calling a remote service.
 *
 */
public final class ServiceBinder<T extends IInterface> {
    private static final String TAG = "LocalApk-d";

    private static final String DYNAMIC_CORE_SERVICE =
            "com.huawei.appgallery.dynamiccore.service.DynamicCoreService";

    private static final String CLOUD_ROM_SERVICE =
            "com.huawei.hwouc.cloudrom.CloudRomExtService";

    /**
     * Shared by every instance in the process and keyed by name, so binders built with the same
     * name also share one handler thread and run their work in sequence on it.
     */
    private static final Map<String, Handler> HANDLERS =
            Collections.synchronizedMap(new HashMap<String, Handler>());

    private Context context;

    private BinderConverter<T> connector;

    /**
     * True from the bind request until its outcome is handled; while true, new tasks are queued
     * instead of starting a second bind.
     */
    private boolean binding;

    private String name;

    private T service;

    private Intent bindIntent;

    private ServiceConnection connection;

    /**
     * Changed only from code posted to the handler thread, which is why a plain ArrayList is used
     * without a lock.
     */
    private List<TaskRunnable> pendingTasks = new ArrayList<>();

    public ServiceBinder(Context context, String name, Intent intent,
                         BinderConverter<T> connector) {
        this.context = context;
        this.binding = false;
        this.name = name;
        this.bindIntent = intent;
        this.connector = connector;
    }

    /**
     * Set on the handler thread and read here without synchronization; null before connection and
     * after a disconnect, unbind or binder death.
     */
    public final T getService() {
        return service;
    }

    /**
     * Send Bind requests to requested remote services
     *
     * @param task
     *            The task that you want to process after bind successfully
     */
    public final void postTask(TaskRunnable task) {

        Logger.i(TAG, "fire");
        // The state checks in enqueue happen on the handler thread, so they do not race with the
        // connection callbacks, which post there too.
        post(new TaskRunnable() {

            @Override
            public void execute() {
                enqueue(task);
            }
        });
    }

    /**
     * Disconnect remote service
     */
    public final void unbind() {
        post(new TaskRunnable() {
            @Override
            public void execute() {
                // Does nothing while not yet connected, so a bind still in progress keeps its
                // connection and queued tasks.
                if (service != null) {
                    Logger.i(TAG, "forget");
                    context.unbindService(connection);
                    binding = false;
                    service = null;
                    connection = null;
                }
            }
        });
    }

    /**
     * Queues the task if a bind is in progress, runs it at once if connected, and otherwise starts
     * a bind with this task as the first queued one.
     */
    private void enqueue(TaskRunnable task) {
        if (binding) {
            Logger.i(TAG, "Waiting to bind to the service.");
            pendingTasks.add(task);
            return;
        }
        if (service != null) {
            // TaskRunnable.run catches exceptions from execute and reports them to the task's
            // holder, so a failing task does not propagate out of the handler.
            task.run();
            return;
        }

        this.bindService(task);
    }

    private void bindService(TaskRunnable task) {

        Logger.i(TAG, "Begin binding to the service.");

        binding = true;
        pendingTasks.add(task);
        // Kept in a field so unbind and the death recipient can later unbind this same connection.
        connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, final IBinder binder) {
                Logger.i(TAG, "onServiceConnected");

                // A binder from an unaccepted component is never converted, so service stays null.
                if (!isValidComponent(name)) {
                    Logger.w(TAG, "onServiceConnected successed,but check permission failed ,componentName : "
                            + name);
                    return;
                }
                Logger.i(TAG, "onServiceConnected successed , check permission successed");
                // Posting keeps the conversion and the flushing of the queue on the same thread as
                // enqueue.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        service = connector.convert(binder);
                        linkDeath();
                        binding = false;
                        for (TaskRunnable pendingTask : pendingTasks) {
                            pendingTask.run();
                        }
                        pendingTasks.clear();
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.w(TAG, "onServiceDisconnected");
                // The work is moved to the handler thread, and service may already be null
                // there, which unlinkDeath tolerates.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        unlinkDeath();
                        service = null;
                        binding = false;
                    }
                });
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Logger.w(TAG, "onBindingDied");
                try {
                    // Unbinding stops the system from retrying the connection; pendingTasks are
                    // failed on the handler thread.
                    context.unbindService(this);
                } catch (Exception e) {
                    Logger.w(TAG, "onBindingDied exception");
                }
                postBindFailure();
            }

            @Override
            public void onNullBinding(ComponentName name) {
                Logger.w(TAG, "onNullBinding");
                try {
                    context.unbindService(this);
                } catch (Exception e) {
                    Logger.w(TAG, "onNullBinding exception");
                }
                postBindFailure();
            }
        };

        // BIND_AUTO_CREATE starts the service if needed; a false return means no callback will
        // arrive, so the queued tasks fail right away on this thread.
        if (!context.bindService(this.bindIntent, connection, Context.BIND_AUTO_CREATE)) {
            handleBindFailure();
            return;
        }
        Logger.i(TAG, "Binding to the service  success");
    }

    /**
     * Example: with two queued tasks, one with a holder and one without, only the first is
     * notified, and both are then dropped from the queue.
     */
    private void handleBindFailure() {
        binding = false;

        Logger.w(TAG, "Failed binding to the service.begin notify fail");
        for (TaskRunnable pendingTask : pendingTasks) {
            FeatureTaskHolder<?> taskHolder = pendingTask.getHolder();
            if (taskHolder != null) {
                taskHolder.notifyFailure(new CommonInstallException());
            }
        }
        pendingTasks.clear();
    }

    private void postBindFailure() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                service = null;
                handleBindFailure();
            }
        });
    }

    /**
     * Registered on the connected binder by linkDeath and removed by unlinkDeath when the service
     * disconnects.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Runs on a binder thread; the unbind is moved to the handler thread, and a bind
            // started after the death keeps its own connection.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Nothing to undo if a newer bind is in flight or unbind already cleared the
                    // connection.
                    if (binding || connection == null) {
                        return;
                    }
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                        Logger.w(TAG, "binderDied unbind exception");
                    }
                    service = null;
                    connection = null;
                }
            });
        }
    };

    /**
     * A RemoteException here means the remote process is already gone; it is only logged, and the
     * queued tasks still run.
     */
    private void linkDeath() {
        Logger.i(TAG, "begin linking to death...");
        try {
            service.asBinder().linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            Logger.w(TAG, "Linking to death failed");
        }
    }

    private void unlinkDeath() {
        Logger.i(TAG, "begin unlinking to death");
        try {
            service.asBinder().unlinkToDeath(deathRecipient, 0);
        } catch (NullPointerException e) {
            Logger.w(TAG, "unlink to death NullPointer Exception ");
        } catch (Exception e) {
            Logger.w(TAG, "unlink to death exception");
        }
    }

    /**
     * Creates the thread lazily with priority 10; holding the map lock makes the check and the put
     * atomic, so one name never gets two threads.
     */
    private Handler getHandler() {
        synchronized (HANDLERS) {
            if (!HANDLERS.containsKey(name)) {
                HandlerThread thread = new HandlerThread(name, 10);
                thread.start();
                HANDLERS.put(name, new Handler(thread.getLooper()));
            }
            return HANDLERS.get(name);
        }
    }

    private void post(Runnable r) {
        getHandler().post(r);
    }

    /**
     * Accepts the market package from DynamicCoreClient with DYNAMIC_CORE_SERVICE, or the fixed
     * package with CLOUD_ROM_SERVICE; && binds tighter than ||, so each package is matched only
     * with its own class.
     */
    private boolean isValidComponent(ComponentName componentName) {
        return (TextUtils.equals(componentName.getPackageName(), DynamicCoreClient.getMarketPackageName())
                && TextUtils.equals(componentName.getClassName(), DYNAMIC_CORE_SERVICE)
                || (TextUtils.equals(componentName.getPackageName(), "com.huawei.android.hwouc")
                && TextUtils.equals(componentName.getClassName(), CLOUD_ROM_SERVICE)));
    }
}
