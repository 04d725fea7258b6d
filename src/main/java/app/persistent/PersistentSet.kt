/*
 * Declares a read-only Set whose mutate and remove return a PersistentSetImpl.
 */
package app.persistent

import app.store.EntryStore
import app.util.sets.PersistentSetImpl

interface PersistentSet<E> : Set<E> {
    fun mutate(transform: EntryStore.Entry<E>): PersistentSetImpl<E>

    fun remove(item: E): PersistentSetImpl<E>
}
