/*
 * Annotation container whose isEmpty and iterator both read the list held by the storage manager's
 * lazy value over compute.
 */
package deserialization

import ks0.getValue
import ks0.o_2
import vq0.c_2
import vq0.g_2

open class LazyAnnotations(storageManager: o_2, compute: () -> List<c_2>) : g_2 {
    private val annotations by storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<c_2> = annotations.iterator()
}
