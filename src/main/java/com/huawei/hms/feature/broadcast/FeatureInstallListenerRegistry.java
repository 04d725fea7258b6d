/*
 * Keeps a set of install-state listeners and holds one broadcast receiver registered for as long
 * as any listener exists or the force flag is set. Incoming broadcasts go to the subclass's
 * handleBroadcast, which can report states back through notifyListeners. The receiver's filter
 * comes from BroadcastHandlerManager.makeBroadcastFilter, and its required permission comes from
 * the entry for the app's source channel. Listener and flag changes are synchronized on the object
 * and each ends by re-checking whether to register or unregister.
 */
package com.huawei.hms.feature.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hms.feature.install.FeatureInstallManagerFactory;
import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class FeatureInstallListenerRegistry<StateT> {
    private static final String TAG = "FeatureInstallListenerRegistry";
    private Context context;
    /**
     * Keeps the receiver registered even with no listeners. Both register and unregister helpers
     * read it.
     */
    private volatile boolean forceRegistered = false;
    /**
     * Being a HashSet, it adds a listener once even if registerListener is called repeatedly, and
     * a single unregisterListener removes it.
     */
    private Set<InstallStateListener> listeners = new HashSet();
    private List<String> moduleNames;
    /**
     * Null means nothing is registered. The helpers rely on this to avoid registering twice or
     * unregistering a receiver that was never registered.
     */
    private BroadcastReceiver receiver = null;

    public abstract void handleBroadcast(Context context2, Intent intent);

    /**
     * The application context is used when available, and the same context is used for both
     * registerReceiver and unregisterReceiver, which Android requires to match.
     */
    public FeatureInstallListenerRegistry(Context context2) {
        this.context = context2.getApplicationContext() != null ? context2.getApplicationContext() : context2;
    }

    /**
     * Clearing the flag unregisters the receiver here when no listeners remain.
     */
    public final synchronized void forceRegister(boolean z) {
        Logger.d(TAG, "forceRegister");
        this.forceRegistered = z;
        registerReceiverIfNeeded();
        unregisterReceiverIfUnused();
    }

    public List<String> getModuleName() {
        return this.moduleNames;
    }

    private void registerReceiverIfNeeded() {
        // Registers only when something needs the receiver and none is held yet, so repeated
        // listener additions reuse one receiver.
        if ((this.forceRegistered || !this.listeners.isEmpty()) && this.receiver == null) {
            this.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // RuntimeExceptions from handleBroadcast are logged and dropped inside
                    // onReceive. Other throwables propagate.
                    try {
                        FeatureInstallListenerRegistry.this.handleBroadcast(context, intent);
                    } catch (RuntimeException e) {
                        Logger.e(FeatureInstallListenerRegistry.TAG, "RuntimeException happen", e);
                    }
                }
            };
            String appFrom = FeatureInstallManagerFactory.getAppFrom(this.context);
            IntentFilter makeBroadcastFilter = BroadcastHandlerManager.makeBroadcastFilter();
            // Broadcasts must carry the channel's permission. An unknown source logs an error and
            // clears the receiver field, leaving nothing registered.
            if (BroadcastHandlerManager.channelPermissions.containsKey(appFrom)) {
                Logger.i(TAG, "register receiver...." + appFrom);
                this.context.registerReceiver(this.receiver, makeBroadcastFilter, BroadcastHandlerManager.channelPermissions.get(appFrom), null);
                return;
            }
            Logger.e(TAG, "Exception happen, Get an error APP_FROM  " + appFrom);
            this.receiver = null;
        }
    }

    private void unregisterReceiverIfUnused() {
        // Unregisters only when both the flag and the listener set leave nothing that needs the
        // receiver, then clears the field so a later registration creates a new one.
        if (!this.forceRegistered && this.listeners.isEmpty() && this.receiver != null) {
            Logger.d(TAG, "unRegisterReceiver....");
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    /**
     * Runs under the object's lock over a copy of the listeners, so changes to the set do not
     * disturb the loop. A callback that does so on another thread would block until the loop finishes.
     */
    public final synchronized void notifyListeners(InstallState installState) {
        for (InstallStateListener installStateListener : new HashSet<InstallStateListener>(this.listeners)) {
            installStateListener.onStateUpdate(installState);
        }
    }

    /**
     * The first listener triggers receiver registration. Later ones find the receiver already set.
     */
    public final synchronized void registerListener(InstallStateListener installStateListener) {
        Logger.i(TAG, "registerInstallListener");
        this.listeners.add(installStateListener);
        registerReceiverIfNeeded();
    }

    /**
     * Not synchronized, unlike the listener methods; the list is stored as given, not copied.
     */
    public void setModuleName(List<String> list) {
        this.moduleNames = list;
    }

    /**
     * Removing the last listener unregisters the receiver unless forceRegister(true) is in effect.
     */
    public final synchronized void unregisterListener(InstallStateListener installStateListener) {
        Logger.i(TAG, "unregisterInstallListener");
        this.listeners.remove(installStateListener);
        unregisterReceiverIfUnused();
    }
}
