// checkElementIndex is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enumentries

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // Finds the slot in one step by ordinal; the identity check rejects an element whose slot
        // holds a different constant.
        val ordinal = element.ordinal
        // Check that enum is on its real ordinal index
        return entries.getOrNull(ordinal) === element // identity check to exclude null
    }

    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Check that enum is on its real ordinal index
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant appears at most once, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Serialization stores only the enum class, not the constants.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
