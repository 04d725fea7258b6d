/*
 * Contract for a suspending step that maps one input to a result.
 */
package app.util.functional

interface SuspendScopedAction<T, R> {
    suspend fun execute(input: T): R
}
