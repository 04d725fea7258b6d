/*
 * Wraps a downstream observer so its callbacks are delivered one at a time even when signals
 * arrive from several threads. A caller finding no emission in progress sets emitting under the
 * lock and calls downstream directly; otherwise it appends its value or terminal marker to the
 * chunked queue and leaves, and the emitting thread replays that queue in drainLoop. The volatile
 * done flag lets late signals return before locking.
 */
package app.observer;

import collections.ChunkedArrayList;
import collections.ComposeRenderer;
import collections.ExceptionUtils;

import disposal.DisposableUtils;

import disposables.Disposable;

import plugins.PluginHooks;

import reactive.Observer2;

public final class SerializedObserver<T> implements Observer2<T>, Disposable {
    public boolean emitting;
    public volatile boolean done;
    public ChunkedArrayList<Object> queue;
    public final Observer2<? super T> downstream;
    public Disposable upstream;

    public SerializedObserver(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }
    
    @Override 
    public final void onNext(T t) {
        if (this.done) {
            return;
        }
        // A null value disposes the upstream and becomes a NullPointerException sent through
        // onError, so downstream sees an error instead of null.
        if (t == null) {
            this.upstream.dispose();
            ExceptionUtils.Termination terminated = ExceptionUtils.TERMINATED;
            onError(new NullPointerException("onNext called with a null value." + " Null values are generally not allowed in 3.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Another thread is delivering, so the value waits in the lazily created queue for
            // that thread's drainLoop.
            if (this.emitting) {
                ChunkedArrayList<Object> chunkedArrayList = this.queue;
                if (chunkedArrayList == null) {
                    chunkedArrayList = new ChunkedArrayList<>();
                    this.queue = chunkedArrayList;
                }
                chunkedArrayList.add(t);
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(t);
        drainLoop();
    }
    
    // Delivers queued notifications until the queue is empty or a terminal event is reached.
    public final void drainLoop() {
        while (true) {
            ChunkedArrayList<Object> chunkedArrayList;
            // The whole queue is detached under the lock and replayed outside it, so producers
            // start a new one meanwhile; emitting is cleared only when no queue remains.
            synchronized (this) {
                chunkedArrayList = this.queue;
                if (chunkedArrayList == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            Observer2<? super T> s = this.downstream;
            Object[] objArr = chunkedArrayList.head;
            while (objArr != null) {
                // Each array holds four value slots and links the next array in slot 4; a null
                // slot ends that array's scan, so two linked arrays yield at most eight values.
                for (int i = 0; i < 4; i++) {
                    Object obj = objArr[i];
                    if (obj == null) {
                        break;
                    } else if (obj == ComposeRenderer.COMPLETE) {
                        // Terminal markers return without clearing emitting, so any later signal
                        // is only queued and never reaches downstream.
                        s.onComplete();
                        return;
                    } else {
                        if (obj instanceof ComposeRenderer.ErrorNotification) {
                            s.onError(((ComposeRenderer.ErrorNotification) obj).error);
                            return;
                        } else if (obj instanceof ComposeRenderer.Serializer) {
                            ComposeRenderer.Serializer disposableHolder = (ComposeRenderer.Serializer) obj;
                            s.onSubscribe(null);
                        } else {
                            s.onNext((T) obj);
                        }
                    }
                }
                objArr = (Object[]) objArr[4];
            }
        }
    }

    @Override
    public final void dispose() {
        // Setting done makes later onNext and onComplete calls return at once and sends later
        // errors to PluginHooks.
        this.done = true;
        this.upstream.dispose();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only a disposable that DisposableUtils.validate accepts is kept, and this wrapper is
        // handed downstream, so downstream disposal runs through dispose.
        if (DisposableUtils.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                ChunkedArrayList<Object> chunkedArrayList = this.queue;
                if (chunkedArrayList == null) {
                    chunkedArrayList = new ChunkedArrayList<>();
                    this.queue = chunkedArrayList;
                }
                // Unlike onError, this path leaves done false, so later values are still queued,
                // but the drain stops at COMPLETE before them.
                chunkedArrayList.add(ComposeRenderer.COMPLETE);
                return;
            }
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }
    
    @Override 
    public final void onError(Throwable th) {
        boolean z;
        if (this.done) {
            PluginHooks.onError(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                z = true;
            } else if (this.emitting) {
                this.done = true;
                ChunkedArrayList<Object> chunkedArrayList = this.queue;
                if (chunkedArrayList == null) {
                    chunkedArrayList = new ChunkedArrayList<>();
                    this.queue = chunkedArrayList;
                }
                ComposeRenderer.ErrorNotification error = new ComposeRenderer.ErrorNotification(th);
                Object[] objArr = chunkedArrayList.head;
                // The error goes into slot 0 of the head array, so the next drain meets it first
                // and stops there.
                objArr[0] = error;
                return;
            } else {
                this.done = true;
                this.emitting = true;
                z = false;
            }
        }
        if (z) {
            PluginHooks.onError(th);
        } else {
            this.downstream.onError(th);
        }
    }
}
