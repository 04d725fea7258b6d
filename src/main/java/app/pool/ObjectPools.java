/*
 * Builds object pools on androidx SynchronizedPool that create instances on demand and flag
 * Poolable ones as live or released. acquire reuses a pooled instance or asks the Factory for a
 * new one, then clears the ReleaseGuard flag. release sets that flag, runs the Resetter, then
 * hands the object back to the underlying pool.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class ObjectPools {

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override // app.pool.ObjectPools.Resetter
        public final void reset(@NonNull Object instance) {
        }
    };

    /**
     * The size caps how many released instances are kept. The resetter here is the no-op, so
     * released objects come back as they were left.
     */
    @NonNull
    public static <T> Pool<T> createPool(int size, @NonNull Factory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(size);
        Resetter resetter = NO_OP_RESETTER;
        return new Pool(pool, factory, resetter);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public static final class Pool<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> pool;

        public final Factory<T> factory;

        public final Resetter<T> resetter;

        public Pool(@NonNull Pools.SynchronizedPool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * An empty pool yields null, which makes the factory build a new instance.
         */
        @Override // androidx.core.util.Pools.Pool
        public final T acquire() {
            T instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    instance.getClass().toString();
                }
            }
            // Clearing the flag lets the caller use the instance again, because
            // ReleaseGuard.ensureNotReleased throws while the flag is set.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getGuard().released = false;
            }
            return (T) instance;
        }

        @Override // androidx.core.util.Pools.Pool
        public final boolean release(@NonNull T poolable) {
            if (poolable instanceof Poolable) {
                ((Poolable) poolable).getGuard().released = true;
            }
            // Reset runs before the object returns to the pool. When the pool is full, the object
            // is still flagged and reset but dropped, and false is returned.
            this.resetter.reset(poolable);
            return this.pool.release(poolable);
        }
    }

    public interface Poolable {
        @NonNull
        ReleaseGuard.GuardImpl getGuard();
    }
}
