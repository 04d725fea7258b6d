/*
 * Hands out small integer ids for class qualified names, creating each one from a shared counter
 * the first time a name is requested. How and when that happens on concurrent access is left to
 * the subclass's customComputeIfAbsent.
 */
package app.keyid

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class KeyIdRegistry<K: Any, V: Any> {
    val keyIds: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    val nextId = AtomicInteger(0)

    fun <T : V, KK: K> generateNullableAccessor(kClass: KClass<KK>): NullableAccessor<K, V, T> {
        val id = getId(kClass)
        return NullableAccessor<K, V, T>(id)
    }
    fun <T : K>getId(kClass: KClass<T>): Int {
        // qualifiedName is null for local and anonymous classes, so the !! throws for those
        // classes.
        val keyId = kClass.qualifiedName!!
        return getId(keyId)
    }
    /**
     * The lambda takes the next counter value. If the subclass calls it only for absent names, the
     * first name gets 0, the next new name 1, and a repeated name keeps its id.
     */
    fun getId(keyQualifiedName: String): Int = customComputeIfAbsent(keyIds, keyQualifiedName) {
        nextId.getAndIncrement()
    }

    abstract fun customComputeIfAbsent(
        map: ConcurrentHashMap<String, Int>,
        keyId: String,
        compute: (String) -> Int
    ): Int
}
