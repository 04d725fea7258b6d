/*
 * Holds a set of disposables and disposes them together. add, remove and clear check the volatile
 * disposed flag, take this object's lock, then check it again so a concurrent dispose cannot slip
 * in between. Once disposed, add disposes its argument at once and returns false. clear and
 * dispose detach the set under the lock and dispose its members outside it, gathering failures
 * into one thrown error.
 */
package disposables;

import container.DisposableContainer;
import internal.OpenHashSet;
import internal.ThrowableWrapper;
import app.util.AppUtils;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Set only by dispose and never reset; read without the lock for a quick exit.
     */
    public volatile boolean disposed;

    /**
     * Created by the first add and set back to null by clear or dispose, so null means empty.
     */
    public OpenHashSet<Disposable> resources;

    /**
     * Disposes every disposable held in the given set, collecting any errors.
     *
     * @param set the set of disposables, may be null
     */
    public static void disposeAll(OpenHashSet set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Walks the raw slot array; empty slots hold null, fail the instanceof test and are
        // skipped.
        for (Object o : set.keys) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Non-fatal errors are collected so that one failing dispose does not stop the
                    // remaining ones from running.
                    AppUtils.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                // A single failure goes through wrapOrThrow instead of being wrapped in a
                // CompositeException.
                throw ThrowableWrapper.wrapOrThrow((Throwable)errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = resources;
            if (set == null) {
                return false;
            }
            Object[] keys = set.keys;
            int mask = set.mask;
            // Fibonacci hashing with linear probing, as used by the set
            int hash = disposable.hashCode() * -1640531527;
            int pos = (hash ^ hash >>> 16) & mask;
            Object curr = keys[pos];
            if (curr == null) {
                return false;
            }
            if (!curr.equals(disposable)) {
                // Probes forward from the home slot, wrapping around through the mask, until it
                // finds the key or an empty slot; an empty slot means the key is absent.
                do {
                    pos = pos + 1 & mask;
                    curr = keys[pos];
                    if (curr == null) {
                        return false;
                    }
                } while (!curr.equals(disposable));
            }
            // Gets the same mask and array that located the slot, so the index is still valid when
            // the entry is removed.
            set.removeEntry(pos, mask, keys);
            return true;
        }
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            // Disposes only after a successful removal; a disposable this container did not hold
            // is left untouched.
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = resources;
                    if (set == null) {
                        set = new OpenHashSet<>(16);
                        resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached when already disposed: the incoming disposable is disposed at once, not kept.
        disposable.dispose();
        return false;
    }

    public final void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = resources;
            // Unlike dispose, clear leaves disposed false, so later adds still succeed.
            resources = null;
        }

        // Runs after the synchronized block, so the resources' dispose code executes without
        // holding this object's monitor.
        disposeAll(set);
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }
}
