/*
 * Walks the key-value table, pairing each key with the value after it.
 */
package app.collections.hashmap

internal class EntryIterator<K, V> : HashIterator<K, V, Any>() {

    override fun next(): Any = SimpleEntry(table[index++] as K, table[index++] as V)
}
