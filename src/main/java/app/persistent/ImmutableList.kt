/*
 * Declares a read-only list type and a view over an index range of another ImmutableList; the view
 * maps its indexes onto the source without copying elements.
 */
package app.persistent

import app.user.AppUtils

interface ImmutableList<E> : List<E> {
    // Подсписок-представление поверх исходного списка, без копирования элементов
    class ImmutableSubList<E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(),
        ImmutableList<E> {

        private val length: Int

        init {
            // Валидация входящих данных
            AppUtils.checkRange(fromIndex, toIndex, source.size)
            // For a source of size 10 and range 2 until 7, length is 5 and get(0) reads source[2].
            length = toIndex - fromIndex
        }

        override val size: Int
            get() = length

        override fun get(index: Int): E {
            // Indexes are checked against the view's length, not against the source size.
            AppUtils.checkIndex(index, length)
            return source.get(fromIndex + index)
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            AppUtils.checkRange(fromIndex, toIndex, length)
            // Offsets are added to this.fromIndex and the original source is passed on, so
            // subList(1, 3) of that view reads source 3 until 5 with one lookup.
            return ImmutableSubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
