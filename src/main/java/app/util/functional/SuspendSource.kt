/*
 * Contract for a suspending producer of a value, taking no input.
 */
package app.util.functional

interface SuspendSource<T> {
    suspend fun load(): T
}
