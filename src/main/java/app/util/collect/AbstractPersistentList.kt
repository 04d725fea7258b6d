/*
 * Implements list membership, iteration and removal in terms of a few members that subclasses
 * supply. Lookups go through indexOf, iteration through listIterator(index), and single removal
 * through removeAt. Bulk removal passes a membership predicate to mutate, and bulk addition goes
 * through the builder.
 */
package app.util.collect

import app.collections.AbstractList
import app.persistent.ImmutableList
import app.persistent.PersistentList

/**
 * Base for persistent lists: lookups go through `indexOf`, removals through `removeAt` and `mutate`,
 * and bulk additions through the builder.
 */
abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentList<E> {

    final override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    final override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection counts as contained. Otherwise every element needs its own indexOf
        // scan.
        if (elements.isEmpty()) return true
        return elements.all(::contains)
    }

    final override fun iterator(): MutableIterator<E> {
        return listIterator()
    }

    final override fun listIterator(): MutableListIterator<E> {
        return listIterator(0)
    }

    final override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        // Only the first matching occurrence is removed, and the same instance is returned when
        // the element is absent.
        return if (index != -1) removeAt(index) else this
    }

    final override fun removeAll(elements: Collection<E>): PersistentList<E> {
        // The predicate tests each element against the whole collection, so each check costs a
        // lookup in elements.
        return mutate { it in elements }
    }

    final override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        return ImmutableList.ImmutableSubList(this, fromIndex, toIndex)
    }

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        // All the elements are appended to one builder, and build is called once, rather than
        // creating a new list per element.
        return builder().apply { addAll(elements) }.build()
    }
}
