package app.util.collect

/**
 * Walks an array with the shared cursor index. next reads and then advances, previous steps back
 * and then reads, and either one throws NoSuchElementException past the ends.
 */
class ArrayBackedIterator<T>(val array: Array<out T>, index: Int, size: Int)
    : AbstractListIterator<T>(index, size) {

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return array[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return array[--index]
    }
}
