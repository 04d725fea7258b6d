/*
 * Declares a list interface whose add, set, remove and addAll operations hand back a
 * PersistentList rather than Unit or Boolean, so callers keep the returned value; builder() yields
 * a PersistentListBuilder.
 */
package app.persistent

import app.util.collect.PersistentListBase
import app.util.collect.PersistentListBuilder

interface PersistentList<E> : ImmutableList<E> {
    fun add(index: Int, element: E): PersistentList<E>

    fun add(element: E): PersistentList<E>

    fun set(index: Int, element: E): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun remove(element: E): PersistentList<E>

    fun removeAll(elements: Collection<E>): PersistentList<E>

    fun removeAll(predicate: PersistentListBase.RemoveAllPredicate): PersistentList<E>

    fun addAll(elements: Collection<E>): PersistentList<E>

    // Функция для генерации
    fun builder(): PersistentListBuilder<E>
}
