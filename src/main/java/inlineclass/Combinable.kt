package inlineclass

import kotlin.reflect.KClass

/**
 * T is the implementing class itself, so add and intersect keep that type.
 */
internal abstract class Combinable<T : Combinable<out T>> {
    /**
     * Key identifying the concrete implementation class.
     */
    abstract val key: KClass<out T>
    abstract fun add(other: T): T
    abstract fun intersect(other: T): T?
}
