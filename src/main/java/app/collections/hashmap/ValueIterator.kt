package app.collections.hashmap

/**
 * Reads the slot after the key; index still advances by a whole pair.
 */
internal class ValueIterator<K, V> : HashIterator<K, V, V>() {

    // The value follows its key in the table.
    override fun next(): V = table[index + 1].also { index += 2 } as V
}
