/*
 * Lazily builds a value via the subclass's create() and caches it.
 */
package app.lazy;

import java.util.concurrent.atomic.AtomicReference;

public abstract class LazyValue<T> {
    public final AtomicReference<T> value = new AtomicReference<>();

    public final T getValue() {
        if (value.get() == null) {
            synchronized (value) {
                // Rechecked under the lock so concurrent callers create once; null results retry.
                if (value.get() == null) {
                    this.value.set(create());
                }
            }
        }
        return this.value.get();
    }

    public abstract T create();
}
