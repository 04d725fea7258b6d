/*
 * Ties a reactive page to an Android lifecycle, running reactions directly or after a permission
 * request, through a dispatcher with ready and blocked subjects. Start subscribes both streams.
 * Stop clears those subscriptions and marks the dispatcher inactive. Resume replays the
 * dispatcher's pending reaction, if any. Destroy removes the page's private channels, disposes the
 * component contexts cached for this instance and detaches from lifecycleOwner, which is
 * dereferenced there and so must be set by then.
 */
package app.callback;


import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;

import app.cells.host.CacheRegistry;
import app.channel.Channel2;
import app.channel.ChannelManager;
import app.dispatch.PendingReaction;
import app.dispatch.PermissionCallback;
import app.dispatch.ReactionDispatcher;
import app.listener.PermissionRequester;
import channel.ChannelKey;
import app.reaction.Reaction;
import component.ComponentContext;
import logging.cells.LogParams;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;


public abstract class LifecyclePage extends BaseReactivePage {
    public LifecycleOwner lifecycleOwner;
    public final ReactionDispatcher observers;

    public LifecyclePage() {
        ReactionDispatcher dispatcher = new ReactionDispatcher();
        dispatcher.readyStream = PublishSubject.create();
        dispatcher.blockedStream = PublishSubject.create();
        this.observers = dispatcher;
    }

    @Override
    public final void handleReaction(Reaction reaction, Channel2 message) {
        // Reactions without permissions run at once; otherwise the reaction's channel is cleaned
        // and a request is made with a PermissionCallback holding the dispatcher, reaction and
        // message.
        if (reaction.permissions == null) {
            executeReaction(reaction, message);
        } else {
            pubSubBroker.cleanChannel(reaction.channel.name, false);
            PermissionCallback callback = new PermissionCallback(this.observers, reaction, message);
            PermissionRequester.request(this.activity, reaction.permissions, callback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.reportEvent("onDestroy");
        for (ChannelKey<?> channelKey : this.privateChannels) {
            String name = channelKey.name;
            ChannelManager.log("removeChannel", LogParams.of(name, "channel"));
            this.pubSubBroker.channels.remove(name);
        }
        int id = this.instanceId;
        CacheRegistry registry = CacheRegistry.INSTANCE;
        // Only ComponentContext entries are disposed; the scope's other items go with the scope
        // removed below.
        for (Object o : registry.scopes.get(id).items.values()) {
            if (o instanceof ComponentContext) {
                ((ComponentContext) o).dispose();
            }
        }
        registry.scopes.byInstance.remove(id);
        this.lifecycleOwner.getLifecycle().removeObserver(this);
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

        // A pending reaction with no blockers goes to the ready stream, and one with blockers goes
        // to the blocked stream. pending is then cleared, so each is replayed at most once.
        if (instance.blockers.isEmpty()) {
            dispatcher.readyStream.onNext(instance);
        } else {
            dispatcher.blockedStream.onNext(instance);
        }

        dispatcher.pending = null;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        super.onStart();
        Disposable readyObserver = this.observers.readyStream.subscribe(
                pending -> executeReaction(pending.reaction, pending.message));
        Disposable blockedObserver = this.observers.blockedStream.subscribe(new DispatchCallback(this, 3));
        // Kept in disposables so onStop can clear them; each start adds a fresh pair of
        // subscriptions.
        this.disposables.addAll(readyObserver, blockedObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.reportEvent("onStop");
        // Acts once per start: started is reset here, so a repeated stop leaves the subscriptions
        // and the active flag alone.
        if (this.started) {
            this.started = false;
            CompositeDisposable disposables = this.disposables;
            if (disposables != null) {
                disposables.clear();
            }

            this.observers.active = false;
        }
    }
}
