package app.callback;

import android.app.Activity;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.f0_2;

import com.google.crypto.tink.shaded.protobuf.i1_2;

import app.cells.host.CacheRegistry;
import app.channel.ChannelEvent;
import app.channel.ChannelManager;
import app.dispatch.PendingReaction;
import app.dispatch.PermissionCallback;
import app.dispatch.ReactionDispatcher;
import app.listener.PermissionRequester;
import app.reaction.ChannelKey;
import app.reaction.Reaction;
import app.resource.DisposableResource;
import logging.cells.LogParams;
import reactive.disposables.Disposable;
import reactive.disposables.DisposableGroup;
import reactive.observers.CallbackObserver;
import reactive.stream.Stream;
import reactive.subjects.Relay;
import reactive.util.ResourceSet;

import java.util.ArrayList;

/**
 * Page that ties reaction delivery to the lifecycle: reactions arriving while paused are held and
 * replayed on resume.
 */
public abstract class LifecyclePage extends BaseReactivePage {
    public f0_2 lifecycleOwner;
    public final ReactionDispatcher observers;

    public LifecyclePage() {
        ReactionDispatcher dispatcher = new ReactionDispatcher();
        dispatcher.readyStream = new Relay<>();
        dispatcher.blockedStream = new Relay<>();
        this.observers = dispatcher;
    }

    @Override
    public final void handleReaction(Reaction dispatch, ChannelEvent message) {
        // Reactions without permissions are delivered at once; otherwise the channel is cleared
        // first and delivery waits for the permission result.
        if (dispatch.permissions == null) {
            deliver(dispatch, message);
        } else {
            pubSubBroker.clearChannel(dispatch.channel.name);
            Activity activity = this.activity;
            ReactionDispatcher dispatcher = this.observers;
            PermissionCallback callback = new PermissionCallback(dispatcher, dispatch, message);
            PermissionRequester.request(activity, dispatch.permissions, callback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.reportEvent("onDestroy");
        // Private channels are removed from the broker so they do not outlive the page.
        for (ChannelKey channelKey : (ArrayList<ChannelKey>) this.privateChannels) {
            ChannelManager broker = this.pubSubBroker;
            String name = channelKey.name;
            ChannelManager.log("removeChannel", LogParams.of(name, "channel"));
            broker.channels.remove(name);
        }
        int id = this.instanceId;
        CacheRegistry registry = CacheRegistry.INSTANCE;
        // Disposable cached resources for this instance are released before its scope is dropped.
        for (Object o : registry.scopes.get(id).items.values()) {
            if (o instanceof DisposableResource) {
                ((DisposableResource) o).dispose();
            }
        }
        ((SparseArray) registry.scopes.byInstance).remove(id);
        // Unregisters from the lifecycle and drops the activity reference so the page does not
        // hold it after destruction.
        this.lifecycleOwner.getLifecycle().c(this);
        this.activity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.reportEvent("onPause");
        this.observers.active = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        this.reportEvent("onResume");
        ReactionDispatcher dispatcher = this.observers;
        dispatcher.active = true;
        PendingReaction instance = dispatcher.pending;
        if (instance == null) {
            return;
        }

        // A pending reaction with no blockers goes to the ready stream; otherwise to the blocked
        // stream; it is then cleared so it replays only once.
        if (instance.blockers.isEmpty()) {
            dispatcher.readyStream.emit(instance);
        } else {
            dispatcher.blockedStream.emit(instance);
        }

        dispatcher.pending = null;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        super.onStart();
        Stream readyStream = this.observers.readyStream;
        androidx.camera.core.g_2 onReady = new androidx.camera.core.g_2(this, 5);
        CallbackObserver readyObserver = new CallbackObserver<>(onReady);
        readyStream.subscribe(readyObserver);
        Stream blockedStream = this.observers.blockedStream;
        DispatchCallback onBlocked = new DispatchCallback(this, 3);
        CallbackObserver blockedObserver = new CallbackObserver<>(onBlocked);
        blockedStream.subscribe(blockedObserver);
        DisposableGroup disposables = this.disposables;
        Disposable[] items = new Disposable[2];
        int i = 0;
        items[0] = readyObserver;
        items[1] = blockedObserver;
        // Checked again under the lock: if the group was disposed meanwhile, both observers are
        // disposed at once instead of being added.
        if (!disposables.disposed) {
            synchronized (disposables) {
                if (!disposables.disposed) {
                    ResourceSet<Disposable> resources = disposables.resources;
                    if (resources == null) {
                        resources = new ResourceSet<>(3);
                        disposables.resources = resources;
                    }
                    // i carries over, so the fallback loop below never disposes items already
                    // added.
                    for (; i < 2; i++) {
                        Disposable item = items[i];
                        i1_2.p(item, "A Disposable in the disposables array is null");
                        resources.add(item);
                    }
                    return;
                }
            }
        }
        for (; i < 2; i++) {
            items[i].dispose();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.reportEvent("onStop");
        // Only a started page is torn down; subscriptions are cleared and delivery is paused.
        if (this.started) {
            this.started = false;
            DisposableGroup disposables = this.disposables;
            if (disposables != null) {
                disposables.clear();
            }

            this.observers.active = false;
        }
    }
}
