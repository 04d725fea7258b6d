/*
 * Functional interface for a parameterless action, so lambdas can implement it.
 */
package app.keys

fun interface Task2 {
    fun run()
}
