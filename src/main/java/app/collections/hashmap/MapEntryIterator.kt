/*
 * Yields each key and the value that follows it as an entry tied to the backing map.
 */
package app.collections.hashmap

internal class MapEntryIterator<K, V>(private val map: MapBackend<K, V>) : HashIterator<K, V, Any>() {

    override fun next(): Any {
        val key = table[index++]
        val value = table[index++]
        return MapEntry(map, key, value)
    }
}
