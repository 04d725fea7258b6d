/*
 * Base observer that keeps its single upstream Disposable in an AtomicReference which onSubscribe
 * and dispose both update atomically; dispose goes through DisposableUtils on that reference, and
 * subclasses supply the remaining Observer2 callbacks.
 */
package app.observer;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import disposal.DisposableUtils;

import disposables.Disposable;

import plugins.PluginHooks;

import reactive.Observer2;

public abstract class DisposableObserver<T> implements Observer2<T>, Disposable {
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void dispose() {
        DisposableUtils.dispose(this.upstream);
    }

    // Accepts only the first upstream; a later one is disposed and, unless already disposed, reported.
    @Override
    public final void onSubscribe(Disposable disposable) {
        AtomicReference atomicReference = this.upstream;
        Class<?> cls = getClass();
        Objects.requireNonNull(disposable, "next is null");
        // The compare-and-set succeeds only while the slot is empty; if it fails but the slot then
        // reads null again, the loop retries instead of rejecting the disposable.
        while (!atomicReference.compareAndSet(null, disposable)) {
            if (atomicReference.get() != null) {
                disposable.dispose();
                // A DISPOSED slot means this observer was disposed before this subscription, which
                // is not treated as a protocol error.
                if (atomicReference.get() != DisposableUtils.DISPOSED) {
                    String name = cls.getName();
                    PluginHooks.onError(new ProtocolViolationException(androidx.activity.b_2.j("It is not allowed to subscribe with a(n) ", name, " multiple times. Please create a fresh instance of ", name, " and subscribe that to the target source instead.")));
                    return;
                }
                return;
            }
        }
    }
}
