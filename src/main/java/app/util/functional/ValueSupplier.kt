/*
 * Contract for a non-suspending getter that yields a value without input.
 */
package app.util.functional

interface ValueSupplier<T> {
    fun get(): T
}
