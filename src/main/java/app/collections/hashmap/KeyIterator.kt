package app.collections.hashmap

internal class KeyIterator<K, V> : HashIterator<K, V, K>() {

    // Keys and values are stored side by side, so each step skips a pair.
    override fun next(): K = table[index].also { index += 2 } as K
}
