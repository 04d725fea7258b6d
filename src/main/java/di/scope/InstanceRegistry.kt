/*
 * Holds a concurrent map of instances and a plain HashMap of Koin single-instance factories keyed
 * by Int.
 */
package di.scope

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.instance.SingleInstanceFactory

class InstanceRegistry(private val koin: Koin) {

    val instances = ConcurrentHashMap<Any, Any>()

    val definitionsById = hashMapOf<Int, SingleInstanceFactory<*>>()

}
