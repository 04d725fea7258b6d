/*
 * Abstract command producing a T from execute; preExecutionState is lateinit and throws if read
 * before being set.
 */
package app.lifecycle2

import kotlin.reflect.KClass

abstract class Command<T> {

    lateinit var preExecutionState: Map<KClass<*>,Any>

    abstract fun execute(): T
}
